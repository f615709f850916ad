package belvarex;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * The MIB browser: a table of the requested OIDs and their values from the device. It is built
 * once, hidden until shown, and closing it only hides it. It asks the device nothing until an
 * OID is requested.
 */
public class Gui_MIBBrowser extends JFrame {

	private SnmpEngine se;
	DefaultTableModel tableModel = new DefaultTableModel(new Object[] {"OID", "Value"}, 0);
	JTextField oidField = new JTextField(25);

	public Gui_MIBBrowser(SnmpEngine se) {
		super("MIB browser");
		this.se = se;

		JButton getButton = new JButton("Get");
		getButton.addActionListener(e -> addValue(oidField.getText().trim()));
		JButton clearButton = new JButton("Clear");
		clearButton.addActionListener(e -> clear());
		JPanel request = new JPanel(new FlowLayout());
		request.add(new JLabel("OID :"));
		request.add(oidField);
		request.add(getButton);
		request.add(clearButton);

		add(new JScrollPane(new JTable(tableModel)), BorderLayout.CENTER);
		add(request, BorderLayout.SOUTH);
		setDefaultCloseOperation(HIDE_ON_CLOSE);
		setSize(600, 400);
	}

	// Appends the OID with its value; the engine gives "N/A" where the device has none ...
	public void addValue(String oid) {
		tableModel.addRow(new Object[] {oid, se.getValue(oid)});
	}

	public void clear() {
		tableModel.setRowCount(0);
	}
}
