/*
 * Rebuilds EMMessage objects from a Parcel for Android's Parcelable mechanism; the untyped
 * createFromParcel and newArray overrides only delegate to the typed createMessage and
 * createMessageArray.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.easemob.chat.EMMessage;

public class EMMessageCreator implements Parcelable.Creator {
    public EMMessage createMessage(Parcel in) {
        return new EMMessage(in, null);
    }

    public EMMessage[] createMessageArray(int size) {
        return new EMMessage[size];
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return createMessage(in);
    }

    @Override
    public Object[] newArray(int size) {
        return createMessageArray(size);
    }
}
