/*
 * Caches the image, badge and label of one ImageItemAdapter row, stored in the row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class ImageItemHolder {
    ImageView image;

    ImageView badge;

    TextView label;
}
