// Stand-in for the file manager's Java plug-in API: one entry of a folder listing.
package plugins.wfx;

/** The name and attributes of one listed file or folder. */
public class Win32FindData {

	public static final int FILE_ATTRIBUTE_DIRECTORY = 0x10;
	public static final int FILE_ATTRIBUTE_NORMAL = 0x80;

	private String fileName;
	private long fileAttributes;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public long getFileAttributes() {
		return fileAttributes;
	}

	public void setFileAttributes(long fileAttributes) {
		this.fileAttributes = fileAttributes;
	}
}
