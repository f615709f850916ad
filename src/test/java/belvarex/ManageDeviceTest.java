/*
 * Drives the device window through the plug-in's commands against the local snmpd, then reads its
 * table models, MIB tree and text areas straight from the same package. window() picks the window
 * the last command opened, and closeWindows disposes every device window after each test;
 * disposing fires windowClosed, which stops a window's refresh timer.
 */
package belvarex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.util.Arrays;
import java.util.Collections;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ManageDeviceTest {

	TestHost pe = new TestHost();

	// The device window that the last command opened ...
	Gui_Manage_Device window() {
		// getFrames still lists disposed frames, so isDisplayable skips those; reduce keeps the
		// last match in getFrames order, and get() fails the test if no window opened.
		return (Gui_Manage_Device) Arrays.stream(Frame.getFrames()).filter(f -> f instanceof Gui_Manage_Device && f.isDisplayable()).reduce((a, b) -> b).get();
	}

	@AfterEach
	void closeWindows() {
		Arrays.stream(Frame.getFrames()).filter(f -> f instanceof Gui_Manage_Device).forEach(Frame::dispose);
	}

	@Test
	void overviewShowsSystemAndInterfaces() throws Exception {
		pe.quote("search 127.0.0.1");
		pe.fsExecuteFile(0, "\\Manage selected device\\127.0.0.1\\Manage device", "open");
		Gui_Manage_Device window = window();
		assertEquals(0, window.tabs.getSelectedIndex());
		// Row 1 of the system table is Name, read from sysName 1.3.6.1.2.1.1.5.0, which snmpd
		// answers with the host name.
		assertEquals(TestHost.hostName(), window.systemModel.getValueAt(1, 1));
		// Column 1 is the type that getInterfaceType gives; the loopback interface shows as
		// softwareLoopback.
		assertTrue(window.interfacesModel.getDataVector().stream().anyMatch(row -> row.get(1).equals("softwareLoopback")));
	}

	@Test
	void mibLeafShowsItsValue() throws Exception {
		pe.quote("search 127.0.0.1");
		pe.quote("show device mib");
		Gui_Manage_Device window = window();
		assertEquals(1, window.tabs.getSelectedIndex());
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) window.mibTree.getModel().getRoot();
		// Leaf labels hold their OID in parentheses, from which the selection listener takes the
		// OID it asks for.
		DefaultMutableTreeNode sysName = Collections.list(root.depthFirstEnumeration()).stream()
				.map(node -> (DefaultMutableTreeNode) node).filter(node -> node.toString().startsWith("sysName")).findFirst().get();
		// Setting the selection calls the tree selection listener at once, so mibValue is filled
		// before the next line.
		window.mibTree.setSelectionPath(new TreePath(sysName.getPath()));
		assertEquals(TestHost.hostName(), window.mibValue.getText());
		// Each node's OID lies under its parent's ...
		for (Object node : Collections.list(root.depthFirstEnumeration())) {
			TreeNode parent = ((TreeNode) node).getParent();
			if (parent != null) assertTrue(oid(node).startsWith(oid(parent) + "."), node.toString());
		}
	}

	static String oid(Object node) {
		// The greedy leading .* makes the capture the last parenthesised dotted number, e.g.
		// "sysName (1.3.6.1.2.1.1.5.0)" gives 1.3.6.1.2.1.1.5.0.
		return node.toString().replaceAll(".*\\(([\\d.]*\\d).*", "$1");
	}

	@Test
	void statisticsAndLoadAreReadAgainEveryRefreshInterval() throws Exception {
		pe.quote("search 127.0.0.1");
		pe.quote("set refresh-interval 300");
		pe.quote("show device statistics");
		Gui_Manage_Device window = window();
		assertEquals(2, window.tabs.getSelectedIndex());
		Object inOctets = window.statisticsModel.getValueAt(0, 1);
		// Rows start with null counters, so the first refresh parses null in load and shows N/A.
		assertEquals("N/A", window.loadModel.getValueAt(0, 2));
		// The requests themselves travel over the loopback interface, so its counters grow ...
		TestHost.waitUntil(() -> !inOctets.equals(window.statisticsModel.getValueAt(0, 1)));
		// Only from the timer's second read do both counters parse, giving a percentage.
		TestHost.waitUntil(() -> window.loadModel.getValueAt(0, 2).toString().endsWith("%"));
	}

	@Test
	void loadIsGrowthInPercentOfTheSpeed() {
		// Growth 2250 - 1000 = 1250 octets, times 800 = 1000000, over 2.0 s × 10000 = 20000 gives
		// 50.00 %.
		assertEquals("50.00 %", Gui_Manage_Device.load("1000", "2250", 2.0, "10000"));
		// 704 - 4294967000 is negative, so 2^32 is added: growth 1000, times 800 over 8000 gives
		// 100.00 %.
		assertEquals("100.00 %", Gui_Manage_Device.load("4294967000", "704", 1.0, "8000"));
		assertEquals("N/A", Gui_Manage_Device.load("1000", "2250", 2.0, "0"));
		// A null earlier count throws NumberFormatException, which load turns into N/A.
		assertEquals("N/A", Gui_Manage_Device.load(null, "2250", 2.0, "10000"));
	}

	@Test
	void pingOfAnotherHostKeepsTheChosenDevice() throws Exception {
		pe.deviceIP = "127.0.0.5";
		pe.quote("ping 127.0.0.1");
		Gui_Manage_Device window = window();
		assertEquals("127.0.0.5", pe.deviceIP);
		// An external tool adds only the Tools tab.
		assertEquals(1, window.tabs.getTabCount());
		TestHost.waitUntil(() -> window.pingOutput.getText().contains("from 127.0.0.1"));
	}

	@Test
	void traceRouteOfTheDevice() throws Exception {
		pe.quote("tracert");
		assertEquals("Please select device first !", pe.message);
		pe.quote("search 127.0.0.1");
		pe.quote("tracert");
		Gui_Manage_Device window = window();
		// Index 1 of the tool tabs is Tracert.
		assertEquals(1, window.toolTabs.getSelectedIndex());
		TestHost.waitUntil(() -> window.tracertOutput.getText().contains(" 1 "));
	}
}
