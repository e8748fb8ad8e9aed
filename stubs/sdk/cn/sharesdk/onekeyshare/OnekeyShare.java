// Stand-in for ShareSDK's OnekeyShare: show() hands the share on to Android's share sheet (an
// ACTION_SEND chooser with the title, the text and the picture of the view to share) and keeps what
// the share would hand over (platform, texts, links, image URL and that picture) in
// OnekeyShare.lastShown.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class OnekeyShare {

    public static OnekeyShare lastShown;

    public String platform;
    public String title;
    public String titleUrl;
    public String url;
    public String siteUrl;
    public String text;
    public String imageUrl;
    public boolean ssoDisabled;
    public boolean silent;
    public boolean dialogMode;
    /** The view to share drawn at show(); null without a view or while it has no size. */
    public Bitmap viewImage;
    private View viewToShare;

    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setViewToShare(View view) {
        this.viewToShare = view;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setDialogMode() {
        dialogMode = true;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void show(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, text);
        if (viewToShare != null && viewToShare.getWidth() > 0 && viewToShare.getHeight() > 0) {
            viewImage = Bitmap.createBitmap(viewToShare.getWidth(), viewToShare.getHeight(),
                    Bitmap.Config.ARGB_8888);
            viewToShare.draw(new Canvas(viewImage));
            File file = new File(context.getExternalCacheDir(), "share.png");
            try (OutputStream out = new FileOutputStream(file)) {
                viewImage.compress(Bitmap.CompressFormat.PNG, 100, out);
                send.setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            } catch (IOException e) {
                // shared without the picture
            }
        }
        viewToShare = null;
        lastShown = this;
        context.startActivity(Intent.createChooser(send, title));
    }
}
