package belvarex;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Window for the device in pe.deviceIP: its overview, MIB tree, interface statistics and load,
 * and the ping and trace-route tools. Statistics and load are read again every
 * pe.refreshInterval ms while the window is open.
 */
public class Gui_Manage_Device extends JFrame {

	public static final int OPEN_OVERVIEW_TAB = 0;
	public static final int OPEN_MIB_TAB = 1;
	public static final int OPEN_STATISTICS_TAB = 2;
	public static final int OPEN_LOAD_TAB = 3;
	public static final int OPEN_TOOLS_PING_TAB = 4;
	public static final int OPEN_TOOLS_TRACERT_TAB = 5;
	public static final int OPEN_TOOLS_PING_EXTERNAL_TAB = 6;
	public static final int OPEN_TOOLS_TRACERT_EXTERNAL_TAB = 7;

	// ifEntry columns of the statistics table: ifDescr, ifInOctets, ifOutOctets, ifInUcastPkts,
	// ifOutUcastPkts, ifInErrors, ifOutErrors ...
	private static final String IF_ENTRY = "1.3.6.1.2.1.2.2.1.";
	private static final int[] STATISTICS_COLUMNS = {2, 10, 16, 11, 17, 14, 20};

	private SnmpEngine se;
	private String target;
	private int ifNumber;
	private long lastRead;
	private Timer refreshTimer;

	JTabbedPane tabs = new JTabbedPane();
	JTabbedPane toolTabs = new JTabbedPane();
	DefaultTableModel systemModel = new DefaultTableModel(new Object[] {"System", "Value"}, 0);
	DefaultTableModel interfacesModel = new DefaultTableModel(new Object[] {"Interface", "Type", "Speed", "Physical address"}, 0);
	DefaultTableModel statisticsModel = new DefaultTableModel(new Object[] {"Interface", "In octets", "Out octets", "In unicast packets", "Out unicast packets", "In errors", "Out errors"}, 0);
	DefaultTableModel loadModel = new DefaultTableModel(new Object[] {"Interface", "Speed", "In load", "Out load"}, 0);
	JTree mibTree;
	JTextField mibValue = new JTextField();
	JTextArea pingOutput = new JTextArea();
	JTextArea tracertOutput = new JTextArea();

	public Gui_Manage_Device(PluginEngine pe, int tab) {
		super("Manage device " + pe.deviceIP);
		this.se = pe.se;
		this.target = pe.deviceIP;
		boolean external = tab == OPEN_TOOLS_PING_EXTERNAL_TAB || tab == OPEN_TOOLS_TRACERT_EXTERNAL_TAB;
		if (external) {
			// The typed host need not be the SNMP device: the chosen device is put back, and
			// only the tools are shown.
			pe.deviceIP = pe.tmpdeviceIP;
		} else {
			String interfaces = se.getValue("1.3.6.1.2.1.2.1.0");
			ifNumber = interfaces.equals("N/A") ? 0 : Integer.parseInt(interfaces);
			tabs.addTab("Overview", overviewTab());
			tabs.addTab("MIB", mibTab());
			tabs.addTab("Statistics", new JScrollPane(new JTable(statisticsModel)));
			tabs.addTab("Load", new JScrollPane(new JTable(loadModel)));
			refresh();
			refreshTimer = new Timer(pe.refreshInterval, e -> refresh());
			addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosed(WindowEvent e) {
					refreshTimer.stop();
				}
			});
		}

		boolean windows = System.getProperty("os.name").startsWith("Windows");
		String[] ping = windows ? new String[] {"ping", target} : new String[] {"ping", "-c", "4", target};
		String[] tracert = {windows ? "tracert" : "traceroute", target};
		toolTabs.addTab("Ping", toolTab(pingOutput, ping));
		toolTabs.addTab("Tracert", toolTab(tracertOutput, tracert));
		tabs.addTab("Tools", toolTabs);

		// Opened on a tools tab, the window starts that tool at once ...
		Runnable startTool = null;
		if (tab == OPEN_TOOLS_PING_TAB || tab == OPEN_TOOLS_PING_EXTERNAL_TAB) {
			tabs.setSelectedComponent(toolTabs);
			startTool = () -> runTool(pingOutput, ping);
		} else if (tab == OPEN_TOOLS_TRACERT_TAB || tab == OPEN_TOOLS_TRACERT_EXTERNAL_TAB) {
			tabs.setSelectedComponent(toolTabs);
			toolTabs.setSelectedIndex(1);
			startTool = () -> runTool(tracertOutput, tracert);
		} else {
			tabs.setSelectedIndex(tab);
		}

		add(tabs);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(750, 500);
		setLocationRelativeTo(null);
		setVisible(true);
		// The timer and the tool change the window on the Swing thread, so they start only once
		// this thread has shown it.
		if (refreshTimer != null) refreshTimer.start();
		if (startTool != null) startTool.run();
	}

	private JPanel overviewTab() {
		String[] names = {"Description", "Name", "Contact", "Location"};
		String[] oids = {"1.3.6.1.2.1.1.1.0", "1.3.6.1.2.1.1.5.0", "1.3.6.1.2.1.1.4.0", "1.3.6.1.2.1.1.6.0"};
		for (int i = 0; i < names.length; i++) {
			systemModel.addRow(new Object[] {names[i], se.getValue(oids[i])});
		}
		String[] upTime = se.getDeviceUpTime();
		systemModel.addRow(new Object[] {"Up time", upTime == null ? "N/A"
				: upTime[0] + " days " + upTime[1] + " hours " + upTime[2] + " minutes " + upTime[3] + " seconds"});

		// Interfaces 1 to ifNumber; the load table takes their names and speeds ...
		for (int i = 1; i <= ifNumber; i++) {
			String descr = se.getValue(IF_ENTRY + "2." + i);
			String speed = se.getValue(IF_ENTRY + "5." + i);
			interfacesModel.addRow(new Object[] {descr, se.getInterfaceType(IF_ENTRY + "3." + i), speed, se.getValue(IF_ENTRY + "6." + i)});
			statisticsModel.addRow(new Object[STATISTICS_COLUMNS.length]);
			loadModel.addRow(new Object[] {descr, speed, "N/A", "N/A"});
		}

		JPanel overview = new JPanel(new BorderLayout());
		JTable system = new JTable(systemModel);
		overview.add(system, BorderLayout.NORTH);
		overview.add(new JScrollPane(new JTable(interfacesModel)), BorderLayout.CENTER);
		return overview;
	}

	private JPanel mibTab() {
		mibTree = new JTree(mibNode(se.generateMIBhierarchy()));
		// A selected leaf shows the value of the OID between the parentheses of its label ...
		mibTree.addTreeSelectionListener(e -> {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) mibTree.getLastSelectedPathComponent();
			if (node != null && !node.getAllowsChildren()) {
				String label = (String) node.getUserObject();
				mibValue.setText(se.getValue(label.substring(label.indexOf('(') + 1, label.indexOf(')')).trim()));
			}
		});
		mibValue.setEditable(false);
		JPanel mib = new JPanel(new BorderLayout());
		mib.add(new JScrollPane(mibTree), BorderLayout.CENTER);
		mib.add(mibValue, BorderLayout.SOUTH);
		return mib;
	}

	// An Object[] is a node whose slot 0 is its label and whose later slots are its children; a
	// String is a leaf.
	private static DefaultMutableTreeNode mibNode(Object item) {
		if (item instanceof String) {
			return new DefaultMutableTreeNode(item, false);
		}
		Object[] node = (Object[]) item;
		DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(node[0]);
		for (int i = 1; i < node.length; i++) {
			treeNode.add(mibNode(node[i]));
		}
		return treeNode;
	}

	// Reads the interface counters again; the load is the octets' growth since the last read.
	private void refresh() {
		long now = System.currentTimeMillis();
		double seconds = (now - lastRead) / 1000.0;
		for (int i = 0; i < ifNumber; i++) {
			String inBefore = (String) statisticsModel.getValueAt(i, 1);
			String outBefore = (String) statisticsModel.getValueAt(i, 2);
			for (int c = 0; c < STATISTICS_COLUMNS.length; c++) {
				statisticsModel.setValueAt(se.getValue(IF_ENTRY + STATISTICS_COLUMNS[c] + "." + (i + 1)), i, c);
			}
			String speed = (String) loadModel.getValueAt(i, 1);
			loadModel.setValueAt(load(inBefore, (String) statisticsModel.getValueAt(i, 1), seconds, speed), i, 2);
			loadModel.setValueAt(load(outBefore, (String) statisticsModel.getValueAt(i, 2), seconds, speed), i, 3);
		}
		lastRead = now;
	}

	// Load in percent of the interface speed: growth × 8 × 100 / (seconds × ifSpeed). "N/A" where
	// the speed is 0 or a value is not known.
	static String load(String octetsBefore, String octetsNow, double seconds, String speed) {
		try {
			long growth = Long.parseLong(octetsNow) - Long.parseLong(octetsBefore);
			// A Counter32 that passed its maximum starts again from 0 ...
			if (growth < 0) growth += 1L << 32;
			double bitsPossible = seconds * Long.parseLong(speed);
			return bitsPossible > 0 ? String.format("%.2f %%", growth * 8 * 100 / bitsPossible) : "N/A";
		} catch (NumberFormatException ex) {
			return "N/A";
		}
	}

	private JPanel toolTab(JTextArea output, String[] command) {
		JButton run = new JButton(String.join(" ", command));
		run.addActionListener(e -> runTool(output, command));
		output.setEditable(false);
		JPanel tool = new JPanel(new BorderLayout());
		tool.add(run, BorderLayout.NORTH);
		tool.add(new JScrollPane(output), BorderLayout.CENTER);
		return tool;
	}

	// Runs the system's command on a background thread and appends its lines as they come ...
	private void runTool(JTextArea output, String[] command) {
		new Thread(() -> {
			try {
				Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
				BufferedReader lines = new BufferedReader(new InputStreamReader(process.getInputStream()));
				String line;
				while ((line = lines.readLine()) != null) {
					String text = line + "\n";
					SwingUtilities.invokeLater(() -> output.append(text));
				}
			} catch (IOException ex) {
				SwingUtilities.invokeLater(() -> output.append(ex.getMessage() + "\n"));
			}
		}).start();
	}
}
