package belvarex;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Window for scanning a range of addresses. SnmpEngine.ScanNetwork fills the list and the
 * progress bar from its own thread; Select device chooses the selected address the way
 * "quote search" does.
 */
public class Gui_Search_Network extends JFrame {

	private PluginEngine pe;
	JTextField startField = new JTextField(12);
	JTextField endField = new JTextField(12);
	JButton scanButton = new JButton("Scan");
	JButton selectButton = new JButton("Select device");
	JProgressBar progressBar = new JProgressBar();
	JTextArea descriptionArea = new JTextArea(4, 30);

	// The answering addresses, and their descriptions at the same index ...
	public DefaultListModel<String> model = new DefaultListModel<>();
	public Vector<String> descriptionList = new Vector<>();
	JList<String> deviceList = new JList<>(model);

	public Gui_Search_Network(PluginEngine pe) {
		super("Scan network");
		this.pe = pe;

		JPanel range = new JPanel(new GridLayout(2, 3));
		range.add(new JLabel("Start IP :"));
		range.add(startField);
		range.add(scanButton);
		range.add(new JLabel("End IP :"));
		range.add(endField);
		range.add(selectButton);

		progressBar.setStringPainted(true);
		progressBar.setVisible(false);
		descriptionArea.setEditable(false);
		descriptionArea.setLineWrap(true);

		JPanel results = new JPanel(new GridLayout(2, 1));
		results.add(new JScrollPane(deviceList));
		results.add(new JScrollPane(descriptionArea));

		add(range, BorderLayout.NORTH);
		add(results, BorderLayout.CENTER);
		add(progressBar, BorderLayout.SOUTH);

		scanButton.addActionListener(e -> {
			// A new scan starts from an empty list, so that a description keeps the index of its address.
			model.clear();
			descriptionList.clear();
			setDeviceDescription("");
			pe.se.scanNetwork(this);
		});
		deviceList.addListSelectionListener(e -> {
			int i = deviceList.getSelectedIndex();
			if (i != -1 && i < descriptionList.size()) setDeviceDescription(descriptionList.get(i));
		});
		selectButton.addActionListener(e -> selectDevice());

		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(450, 350);
		setLocationRelativeTo(null);
		setVisible(true);
	}

	public void selectDevice() {
		if (deviceList.getSelectedValue() == null) {
			pe.showInfoWindow("Please select device first !", "No device selected", JOptionPane.ERROR_MESSAGE);
			return;
		}
		pe.fsExecuteFile(0, "\\Scan network", "quote search " + deviceList.getSelectedValue());
	}

	public String getStartIP() {
		return startField.getText().trim();
	}

	public String getEndIP() {
		return endField.getText().trim();
	}

	// "on" shows the progress bar while a scan runs ...
	public void setProgressBar(String state) {
		progressBar.setVisible("on".equals(state));
	}

	public void setProgressBarMaxValue(int max) {
		progressBar.setMaximum(max);
	}

	public void setProgressBarValue(int value) {
		progressBar.setValue(value);
	}

	public void setProgressBarText(String text) {
		progressBar.setString(text);
	}

	public void setDeviceDescription(String description) {
		descriptionArea.setText(description);
	}
}
