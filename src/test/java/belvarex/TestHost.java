package belvarex;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

/**
 * The plug-in as the host drives it, keeping each message instead of showing a dialog. The
 * device is snmpd on 127.0.0.1 with community "public".
 */
class TestHost extends PluginEngine {

	String message;

	@Override
	public void showInfoWindow(String msg, String title, int type) {
		message = msg;
	}

	int quote(String command) {
		return fsExecuteFile(0, "\\", "quote " + command);
	}

	// snmpd answers sysName with the host name ...
	static String hostName() throws Exception {
		return Files.readString(Path.of("/proc/sys/kernel/hostname")).trim();
	}

	// Waits up to ten seconds for what a thread or a Swing timer does ...
	static void waitUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		assertTrue(done.getAsBoolean());
	}
}
