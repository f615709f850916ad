// Stand-in for the file manager: a console host that loads the plug-in and does the file
// manager's part of each typed line.
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import belvarex.PluginEngine;
import plugins.wfx.WFXPluginAdapter;
import plugins.wfx.Win32FindData;

/**
 * Reads lines from standard input: "ls PATH" lists a folder, "open PATH" and "properties PATH"
 * run that verb on a file, and "quote ..." hands the whole line to the plug-in as the file
 * manager's quote command does. Paths are the plug-in's own, with backslashes.
 */
public class FileManager {

	public static void main(String[] args) throws Exception {
		PluginEngine plugin = new PluginEngine();
		plugin.fsInit(0);
		System.out.println(plugin.fsGetDefRootName(256));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			try {
				run(plugin, line.trim());
			} catch (Exception ex) {
				ex.printStackTrace(System.out);
			}
		}
		System.exit(0);
	}

	private static void run(PluginEngine plugin, String line) {
		if ((line + " ").startsWith("quote ")) {
			System.out.println("returned " + plugin.fsExecuteFile(0, "\\", line));
		} else if (line.startsWith("open ") || line.startsWith("properties ")) {
			String verb = line.substring(0, line.indexOf(' '));
			System.out.println("returned " + plugin.fsExecuteFile(0, line.substring(verb.length() + 1), verb));
		} else if (line.startsWith("ls ")) {
			Win32FindData entry = new Win32FindData();
			Object handle = plugin.fsFindFirst(line.substring(3), entry);
			if (handle.equals(WFXPluginAdapter.INVALID_HANDLE_VALUE)) {
				System.out.println("cannot list " + line.substring(3));
				return;
			}
			do {
				boolean folder = (entry.getFileAttributes() & Win32FindData.FILE_ATTRIBUTE_DIRECTORY) != 0;
				System.out.println((folder ? "<folder> " : "         ") + entry.getFileName());
			} while (plugin.fsFindNext(handle, entry));
			plugin.fsFindClose(handle);
		} else if (!line.isEmpty()) {
			System.out.println("unknown line: use ls, open, properties or quote");
		}
	}
}
