/*
 * Builds both search windows directly and presses their buttons with doClick, which runs the
 * listeners at once on the calling thread, then checks which device the plug-in chose.
 */
package belvarex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.Test;

class SearchWindowsTest {

	TestHost pe = new TestHost();

	@Test
	void singleDeviceSearchChoosesTheAddress() {
		Gui_Search_Device window = new Gui_Search_Device(pe);
		window.ipField.setText("127.0.0.1");
		window.searchButton.doClick();
		assertEquals("127.0.0.1", pe.deviceIP);
		window.dispose();
	}

	@Test
	void scanListsAnsweringAddressesAndSelectsOne() throws Exception {
		Gui_Search_Network window = new Gui_Search_Network(pe);
		window.startField.setText("127.0.0.1");
		window.endField.setText("127.0.0.2");
		window.scanButton.doClick();
		// The scan fills the list and bar from its own thread, so the test waits for its final
		// text.
		TestHost.waitUntil(() -> "Scan complete".equals(window.progressBar.getString()));
		assertEquals(List.of("127.0.0.1"), List.of(window.model.toArray()));
		// The description stored for an address is the one testDevice returns for it with
		// community public.
		assertEquals(pe.se.testDevice("127.0.0.1", 0, "public"), window.descriptionList.get(0));

		window.selectButton.doClick();
		// Nothing is selected yet, so the device stays unchosen.
		assertEquals("Please select device first !", pe.message);
		assertNull(pe.deviceIP);
		window.deviceList.setSelectedIndex(0);
		// Selecting index 0 fires the list listener, which shows the description at that index.
		assertEquals(window.descriptionList.get(0), window.descriptionArea.getText());
		window.selectButton.doClick();
		assertEquals("127.0.0.1", pe.deviceIP);

		// A range differing in the second octet runs on over 127.0.1.1 to 127.1.255.255 while the
		// other tests run ...
		window.endField.setText("127.1.0.1");
		window.scanButton.doClick();
		TestHost.waitUntil(() -> "Scanning 127.0.1.1".equals(window.progressBar.getString()));
		assertEquals(255 * 255, window.progressBar.getMaximum());
		window.dispose();
	}
}
