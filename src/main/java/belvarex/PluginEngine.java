/*
 * Presents SNMP device management as a small virtual file system behind a file-system plugin
 * interface, and runs text commands passed in through the execute verb. fsFindFirst and fsFindNext
 * list entries by stepping the shared itemID cursor (with the rootDir flag marking a root
 * listing), and setFromItem turns each cursor value into a name and attributes. fsExecuteFile
 * opens the Swing windows for the chosen entry or parses a "quote" command line. The selected
 * device address in deviceIP is shared state: listings, commands and the windows that receive this
 * engine all read it.
 */
package belvarex;

import java.util.StringTokenizer;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

import plugins.wfx.WFXPluginAdapter;
import plugins.wfx.Win32FindData;

public class PluginEngine extends WFXPluginAdapter {

	private Gui_Search_Device guiSearchDevice;
	private Gui_Search_Network guiSearchNetwork;
	private Gui_Manage_Device guiManageDevice;
	private Gui_MIBBrowser guiMibBrowser;

	/**
	 * Single SNMP engine shared by every window and command; it starts with an empty address until
	 * a device is found.
	 */
	public SnmpEngine se = new SnmpEngine("");
	public boolean rootDir;
	public int itemID = 0;
	/**
	 * Null means no device is selected, which hides the device folder and blocks device commands.
	 */
	public String deviceIP = null;
	/**
	 * Holds the value deviceIP had before a ping or tracert to an external address overwrote it.
	 */
	public String tmpdeviceIP = null;
	/**
	 * Defaults to 5000 from the constructor and is changed only by "quote set refresh-interval".
	 */
	public int refreshInterval;
	
	public PluginEngine() {
		// The MIB browser is built once here and reused, so commands can show, hide, clear or add
		// to the same window.
		guiMibBrowser = new Gui_MIBBrowser(se);
		guiMibBrowser.setLocationRelativeTo(null);
		this.refreshInterval = 5000;
	}

	@Override
	public int fsInit(int pluginNr) {
		return 0;
	}

	@Override
	public final Object fsFindFirst(String p, Win32FindData findData) {
		String path = p;
		if (!path.endsWith("\\")) {
			path += "\\";
		}
		if ("\\".equals(path)) {
			rootDir = true;
			// itemID is 0 here once an earlier listing has run to its end, because fsFindNext
			// resets it.
			setFromItem(findData, itemID);
			return 0;
		} else if ("\\Manage selected device\\".equals(path)) {
			if (deviceIP!=null) {
				setFromItem(findData, 3);
				itemID = 3;
				return 3;
			}
			else {
				showInfoWindow("Please select device first !", "No device selected", JOptionPane.ERROR_MESSAGE);
				return INVALID_HANDLE_VALUE;
			}
		} else if (("\\Manage selected device\\" + deviceIP + "\\").equals(path) && deviceIP!=null) {
			setFromItem(findData, 4);
			itemID = 4;
			return 4;
		}
		return INVALID_HANDLE_VALUE;
	}

	@Override
	public final boolean fsFindNext(Object handle, Win32FindData findData) {
		// Root trace: fsFindFirst gives item 0, then calls here give 1 and 2, and the fourth call
		// finds itemID 2, resets the cursor and returns false. Under "Manage selected device"
		// itemID is 3, so the first call already ends the listing with the IP folder as its only
		// entry.
		if (rootDir && itemID < 2) {
			itemID = itemID + 1;
			setFromItem(findData, itemID);
			return true;
		}
		
		else if (itemID == 4) {
			// Device folder trace: item 4 (MIB-browser) came from fsFindFirst, this call adds item
			// 5 and resets the cursor to 0, so the next call returns false once rootDir is false.
			itemID = itemID + 1;
			setFromItem(findData, itemID);
			itemID = 0;
			return true;
		}
		rootDir = false;
		itemID = 0;
		return false;
	}

	@Override
	public final int fsFindClose(Object handle) {
		// No per-handle state exists; the cursor is reset inside fsFindNext instead.
		return 0;
	}

	public void setFromItem(Win32FindData findData, int itemID) {
		// Every entry starts as a normal file; only items 0 and 3 become folders. The 0xffffffffL
		// mask keeps the attribute as an unsigned 32-bit value inside a long. An ID outside 0 to 5
		// keeps this attribute and gets no name.
		findData.setFileAttributes(Win32FindData.FILE_ATTRIBUTE_NORMAL & 0xffffffffL);
		switch (itemID) {
		case 0:
			findData.setFileName("Manage selected device");
			findData.setFileAttributes(Win32FindData.FILE_ATTRIBUTE_DIRECTORY & 0xffffffffL);
			break;
		case 1:
			findData.setFileName("Scan network");
			break;
		case 2:
			findData.setFileName("Search Single Device");
			break;
		case 3:
			findData.setFileName(deviceIP);
			findData.setFileAttributes(Win32FindData.FILE_ATTRIBUTE_DIRECTORY & 0xffffffffL);
			break;
		case 4:
			findData.setFileName("MIB-browser");
			break;
		case 5:
			findData.setFileName("Manage device");
			break;
		}
	}

	@Override
	public final int fsExecuteFile(int mainWin, String remoteName, String verb) {
		
		
		// "quote" may appear anywhere in the verb; tokens are split on spaces, args[0] being the
		// first word and args[1] the command, e.g. "quote show timeout" gives three tokens.
		// Handled commands return 0; the -1 used for opened windows and the 1 for other verbs come
		// later.
		if (verb.indexOf("quote")!=-1) {
			int i=0;
			StringTokenizer st = new StringTokenizer(verb, " ");
			String [] args = new String[st.countTokens()];
			while (st.hasMoreTokens()) {	    
				args[i] = st.nextToken();
				i++;
			}
			// A bare "quote" has one token, so args[1] would not exist.
			if (args.length<2) {
				this.showInfoWindow("Unknown or uncomplete command!" , "Unknown command", JOptionPane.ERROR_MESSAGE);
				return 0;
			}
			//show
			if (args[1].equals("show") || args[1].equals("sh")) {
				//four arguments: show device
				if (args.length==4) {
					
				}
				else 
					if (args.length==3) {
						//show timeout
						if (args[2].equals("timeout")) {
							// Three-token show commands are answered here and counts other than
							// three or four are rejected, so only four-token show commands reach
							// the device branch.
							this.showInfoWindow("Timeout set to :"+ se.Timeout, "Timeout", JOptionPane.INFORMATION_MESSAGE);
							return 0; 
						}
						else
							//show refresh-interval
							if (args[2].equals("refresh-interval")) {
								this.showInfoWindow("Refresh interval set to :"+ refreshInterval, "Refresh interval", JOptionPane.INFORMATION_MESSAGE);
								return 0; 
							}
							else {
								this.showInfoWindow("Unknown or uncomplete command!" , "Unknown command", JOptionPane.ERROR_MESSAGE);
								return 0;
							}
					}
					else 
					{
						this.showInfoWindow("Unknown or uncomplete command!" , "Unknown command", JOptionPane.ERROR_MESSAGE);
						return 0;
					}
				
				//show device
				if (args[2].equals("device")) {
					//device is selected
					if (deviceIP!=null) {
						//show device
						if (args.length==4)
						{
							//device ip
							if (args[3].equals("ip"))
							{
								// Reached for "quote show device <x>" with a device selected. A
								// four-token show whose third token is not "device" leaves the
								// quote block without a message and the method returns 1.
								this.showInfoWindow("Device IP :"+ deviceIP, "Device IP", JOptionPane.INFORMATION_MESSAGE);
								return 0;
							}
							else 
							//device uptime
								if (args[3].equals("uptime")) {
									//UPTIME
									String[] UpTime = se.getDeviceUpTime();
									// getDeviceUpTime's array is read by index as days, hours,
									// minutes and seconds.
									this.showInfoWindow("Device UpTime : "+ UpTime[0] + " days " +UpTime[1] + " hours " +UpTime[2] + " minutes " +UpTime[3] + " seconds", "Device " + deviceIP + " UpTime", JOptionPane.INFORMATION_MESSAGE);
									return 0;
								}
								else
									//open overview tab
									if (args[3].equals("overview")) {
										// The window is given this engine, from which it can read
										// deviceIP, and a constant naming the tab to show.
										guiManageDevice = new Gui_Manage_Device(this, Gui_Manage_Device.OPEN_OVERVIEW_TAB);
										return 0;
									}
									else
										//open mib tab
										if (args[3].equals("mib")) {
											guiManageDevice = new Gui_Manage_Device(this, Gui_Manage_Device.OPEN_MIB_TAB);
											return 0;
										}
										else
											//open statistics tab
											if (args[3].equals("statistics")) {
												guiManageDevice = new Gui_Manage_Device(this, Gui_Manage_Device.OPEN_STATISTICS_TAB);
												return 0;
											}
											else
												//open load tab
												if (args[3].equals("load")) {
													guiManageDevice = new Gui_Manage_Device(this, Gui_Manage_Device.OPEN_LOAD_TAB);
													return 0;
												}
												else {
													this.showInfoWindow("Unknown command!" , "Unknown sub-command > "+ args[3], JOptionPane.ERROR_MESSAGE);
													return 0;
												}
						}
						else
						{
							this.showInfoWindow("Unknown or uncomplete command!" , "Unknown command", JOptionPane.ERROR_MESSAGE);
							return 0;
						}
					}
					showInfoWindow("Please select device first !", "No device selected",  JOptionPane.ERROR_MESSAGE);
					return 0;
				}
			}
			else
				//ping
				if (args[1].equals("ping")) {
					if (args.length==2)
					{
						if (deviceIP!=null) {
							// Two tokens ping the selected device; three tokens ping the address
							// given.
							guiManageDevice = new Gui_Manage_Device(this, Gui_Manage_Device.OPEN_TOOLS_PING_TAB);	
							return 0;
						}
						showInfoWindow("Please select device first !", "No device selected",  JOptionPane.ERROR_MESSAGE);
						return 0;
					} 
					if (args.length==3){							
						//temporary set deviceIP (use tmpdeviceIP to store current device IP)
						tmpdeviceIP = deviceIP;
						// The previous address is saved before deviceIP is overwritten, since the
						// external-ping window is given this engine with the new address set.
						deviceIP = args[2];
						guiManageDevice = new Gui_Manage_Device(this, Gui_Manage_Device.OPEN_TOOLS_PING_EXTERNAL_TAB);
						return 0;
					}
					
				}
			//tracert
			if (args[1].equals("tracert")) {
				if (args.length==2)
				{
					if (deviceIP!=null) {
						guiManageDevice = new Gui_Manage_Device(this, Gui_Manage_Device.OPEN_TOOLS_TRACERT_TAB);	
						return 0;
					}
					showInfoWindow("Please select device first !", "No device selected",  JOptionPane.ERROR_MESSAGE);
					return 0;
				} 
				if (args.length==3){							
					//temporary set deviceIP (use tmpdeviceIP to store current device IP)
					tmpdeviceIP = deviceIP;
					deviceIP = args[2];
					guiManageDevice = new Gui_Manage_Device(this, Gui_Manage_Device.OPEN_TOOLS_TRACERT_EXTERNAL_TAB);
					return 0;
				}
				
			}
			//search device
			if (args[1].equals("search")) {
				// Exactly three tokens are needed and the address must contain a dot. deviceIP
				// changes only after testDevice returns something other than "N/A", and the engine
				// is then reconnected to that address.
				if (args.length==3 && args[2].indexOf(".")!=-1) {
					//test if device exists
					if (se.testDevice(args[2], 0, "public").equals("N/A")) {
						showInfoWindow("Device " +args[2] + " unreachable or not SNMP ready !" ,"Device error",  JOptionPane.INFORMATION_MESSAGE);
						return 0; 
					}
					else {
						deviceIP = args[2];
						se.reconnect(args[2]);
						showInfoWindow("Device " + args[2] + " succesfully added !", "Device added", JOptionPane.INFORMATION_MESSAGE);
						return 0;
					}
				}
				else {
					this.showInfoWindow("Unknown or uncomplete command!" , "Unknown command", JOptionPane.ERROR_MESSAGE);
					return 0;
				}
			}
			
			//set
			if (args[1].equals("set")) {
				//set timeout
				if (args.length==4) {
					//set timeout
					if (args[2].equals("timeout"))
					{
						// A non-numeric value is refused. The engine is then reconnected to its
						// current device.
						try {
							se.Timeout = Integer.parseInt(args[3]);
						}
						catch (NumberFormatException e) {
							this.showInfoWindow("Unknown or uncomplete command!" , "Unknown command", JOptionPane.ERROR_MESSAGE);
							return 0;
						}
						// Reconnects with the engine's own deviceIP field, not this class's, so
						// the new timeout applies to the device the engine already uses.
						se.reconnect(se.deviceIP);
						this.showInfoWindow("Timeout set to :"+ args[3], "Timeout set", JOptionPane.INFORMATION_MESSAGE);
						return 0;
					}
				
					else 
						//set refresh-interval
						if (args[2].equals("refresh-interval"))
						{
							try {
								// Only stored; unlike the timeout, no reconnect follows.
								refreshInterval = Integer.parseInt(args[3]);
							}
							catch (NumberFormatException e) {
								this.showInfoWindow("Unknown or uncomplete command!" , "Unknown command", JOptionPane.ERROR_MESSAGE);
								return 0;
							}
							this.showInfoWindow("Refresh interval set to :"+ args[3], "Refresh interval set", JOptionPane.INFORMATION_MESSAGE);
							return 0;
						}
						else {
							this.showInfoWindow("Unknown or uncomplete command!" , "Unknown command", JOptionPane.ERROR_MESSAGE);
							return 0;
						}
				}
				else {
					this.showInfoWindow("Unknown or uncomplete command!" , "Unknown command", JOptionPane.ERROR_MESSAGE);
					return 0;
				}
			}
			//quote mib-browser
			if (args[1].equals("mib-browser") || args[1].equals("mb")) {
				// Each sub-command has a two-letter alias except "get". An unrecognised
				// sub-command gives no message and the method returns 1.
				if (args.length>2) {
					//show
					if (args[2].equals("show") || args[2].equals("sh")) {
						guiMibBrowser.setVisible(true);
						return 0;
					}
					else
						//hide
						if (args[2].equals("hide") || args[2].equals("hi")) {
							guiMibBrowser.setVisible(false);
							return 0;
						}
						else
							//clear
							if (args[2].equals("clear") || args[2].equals("cl")) {
								guiMibBrowser.clear();
								return 0;
							}
							else
								//get
								if (args[2].equals("get")) {
									if (deviceIP!=null) 
									{
										if (args.length==4)
										{
											// The browser is shown before addValue so the added
											// value is visible; "get" needs a selected device and
											// exactly four tokens.
											guiMibBrowser.setVisible(true);
											guiMibBrowser.addValue(args[3]);
											return 0;
										}
										else {
											this.showInfoWindow("Unknown or uncomplete command!" , "Unknown command", JOptionPane.ERROR_MESSAGE);
											return 0;
										}
									}
									else {
										showInfoWindow("Please select device first !", "No device selected",  JOptionPane.ERROR_MESSAGE);
										return 0;
									}
								}

				}
				else {
					this.showInfoWindow("Unknown or uncomplete command!" , "Unknown command", JOptionPane.ERROR_MESSAGE);
					return 0;
				}
			}
		
		}
		
		// Try to open folder/file
		if ("open".equals(verb)) {
			if ("\\Search Single Device".equals(remoteName)) {
				guiSearchDevice = new Gui_Search_Device(this);
				return -1;
			} else if ("\\Scan network".equals(remoteName)) {
				guiSearchNetwork = new Gui_Search_Network(this);
				return -1;
			}
			else if (remoteName.indexOf("Manage device")!=-1) {
				guiManageDevice = new Gui_Manage_Device(this, Gui_Manage_Device.OPEN_OVERVIEW_TAB);
				return -1;
			}
			else if (remoteName.indexOf("MIB-browser")!=-1) {
				guiMibBrowser.setVisible(true);
				return -1;
			}
		}

		if ("properties".equals(verb)) {
			return 0;
		} else {
			return 1;
		}
	}

	//show info window
	public void showInfoWindow(String msg, String title, int type) {
		try {
			// The system look and feel is applied before each dialog; any failure is ignored and
			// the current look is kept.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch (Exception e) {}
		// The dialog is modal, so its owner frame is released once it is closed.
		JFrame owner = new JFrame();
		JOptionPane.showMessageDialog(owner, msg, title, type);
		owner.dispose();
	}
	
	@Override
	public String fsGetDefRootName(int maxlen) {
		// Name shown for the plugin's root folder.
		return "SNMP plugin";
	}
}
