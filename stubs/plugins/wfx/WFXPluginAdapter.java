// Stand-in for the file manager's Java plug-in API: the base class of a file-system plug-in.
package plugins.wfx;

/** The calls that the file manager makes on a file-system plug-in. */
public abstract class WFXPluginAdapter {

	/** Returned by fsFindFirst when a folder cannot be listed. */
	public static final int INVALID_HANDLE_VALUE = -1;

	public abstract int fsInit(int pluginNr);

	public abstract Object fsFindFirst(String path, Win32FindData findData);

	public abstract boolean fsFindNext(Object handle, Win32FindData findData);

	public abstract int fsFindClose(Object handle);

	public abstract int fsExecuteFile(int mainWin, String remoteName, String verb);

	public abstract String fsGetDefRootName(int maxlen);
}
