/*
 * Checks the plug-in as the file manager sees it: the folder listing through fsFindFirst,
 * fsFindNext and fsFindClose, and the quote commands that choose a device, set the timeout and
 * refresh interval and show device facts. Each outcome is read back from the message TestHost
 * keeps or from the plug-in's fields.
 */
package belvarex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import plugins.wfx.Win32FindData;

class PluginEngineTest {

	TestHost pe = new TestHost();

	// Lists a folder as the host does; folders are marked with a slash ...
	List<String> list(String path) {
		List<String> names = new ArrayList<>();
		Win32FindData entry = new Win32FindData();
		// fsFindFirst already fills the first entry, hence the do-while; INVALID_HANDLE_VALUE
		// means nothing to list.
		Object handle = pe.fsFindFirst(path, entry);
		// The handle is an Object, so equals lets a boxed -1 match the int constant.
		if (handle.equals(TestHost.INVALID_HANDLE_VALUE)) return names;
		do {
			boolean folder = (entry.getFileAttributes() & Win32FindData.FILE_ATTRIBUTE_DIRECTORY) != 0;
			names.add(entry.getFileName() + (folder ? "/" : ""));
		} while (pe.fsFindNext(handle, entry));
		pe.fsFindClose(handle);
		return names;
	}

	@Test
	void folderTree() {
		assertEquals("SNMP plugin", pe.fsGetDefRootName(256));
		assertEquals(List.of("Manage selected device/", "Scan network", "Search Single Device"), list("\\"));
		// Without a chosen device the folder is empty and the plug-in shows the select-device
		// message.
		assertEquals(List.of(), list("\\Manage selected device"));
		assertEquals("Please select device first !", pe.message);

		pe.quote("search 127.0.0.1");
		assertEquals(List.of("127.0.0.1/"), list("\\Manage selected device\\"));
		assertEquals(List.of("MIB-browser", "Manage device"), list("\\Manage selected device\\127.0.0.1"));
		assertEquals(List.of("Manage selected device/", "Scan network", "Search Single Device"), list("\\"));
	}

	@Test
	void searchChoosesOnlyAnAnsweringDevice() {
		pe.quote("search 127.0.0.2");
		assertEquals("Device 127.0.0.2 unreachable or not SNMP ready !", pe.message);
		assertNull(pe.deviceIP);
		pe.quote("search localhost");
		// A host name instead of a dotted address is rejected as a bad command.
		assertEquals("Unknown or uncomplete command!", pe.message);

		pe.quote("search 127.0.0.1");
		assertEquals("Device 127.0.0.1 succesfully added !", pe.message);
		assertEquals("127.0.0.1", pe.deviceIP);
	}

	@Test
	void timeoutAndRefreshIntervalAreSetShownAndUsed() {
		pe.quote("set timeout 300");
		pe.quote("set timeout abc");
		// The bad value is rejected and leaves 300 in place, as show confirms.
		assertEquals("Unknown or uncomplete command!", pe.message);
		pe.quote("show timeout");
		assertEquals("Timeout set to :300", pe.message);
		long start = System.currentTimeMillis();
		pe.quote("search 127.0.0.2");
		// The search of the silent address must give up within 900 ms, which needs the 300 ms
		// timeout to be in use.
		assertTrue(System.currentTimeMillis() - start < 900);

		pe.quote("set refresh-interval 2000");
		pe.quote("set refresh-interval 2s");
		assertEquals("Unknown or uncomplete command!", pe.message);
		// "sh" is accepted for show.
		pe.quote("sh refresh-interval");
		assertEquals("Refresh interval set to :2000", pe.message);
		assertEquals(2000, pe.refreshInterval);
	}

	@Test
	void deviceFactsNeedAChosenDevice() {
		pe.quote("show device ip");
		assertEquals("Please select device first !", pe.message);
		pe.quote("search 127.0.0.1");
		pe.quote("show device ip");
		assertEquals("Device IP :127.0.0.1", pe.message);
		pe.quote("show device uptime");
		assertTrue(pe.message.matches("Device UpTime : \\d+ days \\d+ hours \\d+ minutes \\d+ seconds"), pe.message);
	}

	@Test
	void otherVerbs() {
		assertEquals(0, pe.fsExecuteFile(0, "\\Scan network", "properties"));
		// An unknown quote command returns 1, while the properties verb returned 0.
		assertEquals(1, pe.quote("frobnicate"));
		pe.quote("");
		assertEquals("Unknown or uncomplete command!", pe.message);
		pe.quote("show");
		assertEquals("Unknown or uncomplete command!", pe.message);
	}
}
