/*
 * Drives the MIB browser through the "mib-browser" command, also accepted as "mb" with short
 * verbs, against the local snmpd.
 */
package belvarex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Frame;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class MibBrowserTest {

	TestHost pe = new TestHost();

	Gui_MIBBrowser browser() {
		// Hiding leaves the browser displayable, so it is found by visibility.
		return (Gui_MIBBrowser) Arrays.stream(Frame.getFrames()).filter(f -> f instanceof Gui_MIBBrowser && f.isVisible()).findFirst().get();
	}

	@Test
	void getNeedsADevice() {
		pe.quote("mib-browser get 1.3.6.1.2.1.1.5.0");
		assertEquals("Please select device first !", pe.message);
	}

	@Test
	void getAddsValuesAndClearEmpties() throws Exception {
		pe.quote("search 127.0.0.1");
		pe.quote("mb get 1.3.6.1.2.1.1.5.0");
		pe.quote("mb get 1.3.6.1.2.1.99.0");
		Gui_MIBBrowser browser = browser();
		assertEquals(2, browser.tableModel.getRowCount());
		assertEquals(TestHost.hostName(), browser.tableModel.getValueAt(0, 1));
		// An OID snmpd has no value for gets N/A.
		assertEquals("N/A", browser.tableModel.getValueAt(1, 1));

		pe.quote("mb cl");
		assertEquals(0, browser.tableModel.getRowCount());
		pe.quote("mb hi");
		assertEquals(false, browser.isVisible());
	}
}
