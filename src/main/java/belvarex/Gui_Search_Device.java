package belvarex;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Window for choosing a device by its address. Search runs the plug-in's own "quote search"
 * command, so the check, the messages and the selection are the same.
 */
public class Gui_Search_Device extends JFrame {

	private PluginEngine pe;
	JTextField ipField = new JTextField(15);
	JButton searchButton = new JButton("Search");

	public Gui_Search_Device(PluginEngine pe) {
		super("Search Single Device");
		this.pe = pe;
		searchButton.addActionListener(e -> search());
		ipField.addActionListener(e -> search());
		setLayout(new FlowLayout());
		add(new JLabel("Device IP :"));
		add(ipField);
		add(searchButton);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
	}

	public void search() {
		pe.fsExecuteFile(0, "\\Search Single Device", "quote search " + ipField.getText().trim());
	}
}
