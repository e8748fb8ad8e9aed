package unnamed;

/**
 * One tile of ImageItemAdapter: the image's URL and the drawable shown until it has loaded.
 */
public class ImageItem {
	public String imageUrl;

	public int placeholder;

	public ImageItem(String imageUrl, int placeholder) {
		this.imageUrl = imageUrl;
		this.placeholder = placeholder;
	}
}
