/*
 * Caches the views of one chat row, kept in the row tag by ChatMessageAdapter and passed to the
 * send and download callbacks. readStatus and deliveredText are set only for sent one-to-one
 * messages and may be null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalriro.skidding.view.CircleImageView;

public class VoiceMessageHolder {

  CircleImageView avatar;
  ImageView voiceIcon;
  TextView durationText;
  ProgressBar progress;
  ImageView resendIcon;
  TextView nameText;
  ImageView unreadDot;
  TextView readStatus;
  TextView deliveredText;
}
