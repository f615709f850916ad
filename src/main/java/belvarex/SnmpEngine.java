/*
 * Wraps an SNMP version-1 client around one device and adds a network scanner for a search dialog.
 * The constructor opens the shared comInterface with community "public", reconnect replaces it,
 * and getValue, getDeviceUpTime and getInterfaceType each read one object through it, turning
 * caught failures into "N/A" or null. testDevice instead opens and closes its own interface on
 * each call to read any host's system description. The ScanNetwork thread calls testDevice for
 * every address between the dialog's start and end, and appends each answering address and its
 * description to the dialog's lists. generateMIBhierarchy returns a nested Object[] tree of MIB-II
 * labels and OIDs, with the interface table sized from the count the device reports.
 */
package belvarex;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.StringTokenizer;

import snmp.SNMPBadValueException;
import snmp.SNMPGetException;
import snmp.SNMPObject;
import snmp.SNMPOctetString;
import snmp.SNMPSequence;
import snmp.SNMPVarBindList;
import snmp.SNMPv1CommunicationInterface;

/**
 * Holds one device's address, timeout and open interface; getValue, getDeviceUpTime,
 * getInterfaceType, generateIfTable and generateMIBhierarchy all go through that single
 * comInterface, so calls made from different threads share it.
 */
public class SnmpEngine {
    
    /**
     * Address last passed to the constructor or reconnect; it is stored before the lookup, so
     * after a failed lookup it can name a host that comInterface does not point to.
     */
    public String deviceIP;
    /**
     * Socket timeout handed to every interface this class creates; the constructor sets it to
     * 1000, and a later change reaches only interfaces built afterwards by reconnect or
     * testDevice.
     */
    public int Timeout;
    /**
     * Interface used by all device reads; it stays null when the constructor's lookup or socket
     * setup throws, and the read methods then have nothing to send through.
     */
    public SNMPv1CommunicationInterface comInterface;

    
    // Constructor ...
    public SnmpEngine(String deviceIP){

        // Timeout is assigned before the try block because the new interface is configured with it
        // right after creation.
        this.deviceIP = deviceIP;
        this.Timeout = 1000;        
        try {
            // getByName accepts a host name or a dotted address; a name that cannot be resolved
            // goes to the UnknownHostException handler and no interface is opened.
            InetAddress hostAddress = InetAddress.getByName(deviceIP);
            String community = "public";
	    int version = 1;
            // The version value 1 and the community string are fixed here, so callers cannot
            // choose them for the main device connection the way they can for testDevice.
            comInterface = new SNMPv1CommunicationInterface(version, hostAddress, community);
            // Applied before any request is sent, so the first read already uses the timeout.
            comInterface.setSocketTimeout(Timeout);
        }
        catch (SocketException ex) {
            // Failures are only printed, so the constructor always returns an object, possibly
            // with comInterface still null.
            ex.printStackTrace();
        }
        catch (UnknownHostException ex) {
            ex.printStackTrace();
        }
    }
    
    // Method for reconnecting a device ...
    public void reconnect(String deviceIP){
        
        this.deviceIP = deviceIP;    
        try {
            InetAddress hostAddress = InetAddress.getByName(deviceIP);
            String community = "public";
	    int version = 1;
            // The new address is already stored above. If the host lookup fails, the old interface
            // is still open and unchanged. If only the constructor fails, the closed interface
            // stays in comInterface.
            if (comInterface != null) comInterface.closeConnection();
            // Reads the current Timeout, so a timeout changed since construction takes effect from
            // this point on.
            comInterface = new SNMPv1CommunicationInterface(version, hostAddress, community);
            comInterface.setSocketTimeout(Timeout);
        }
        catch (SocketException ex) {
            // As in the constructor, failures are printed and not reported to the caller, who
            // cannot tell whether the switch happened.
            ex.printStackTrace();
        }
        catch (UnknownHostException ex) {
            ex.printStackTrace();
        }
        
    }
    
    // Method for testing a device get description ...
    public String testDevice(String IP, int version, String community){
        
        // Starts as null so the finally block can tell whether an interface was ever created
        // before something threw.
        SNMPv1CommunicationInterface comInterface = null;
        try{ 
            InetAddress hostAddress = InetAddress.getByName(IP);
            // This local interface shadows the field, so probing other hosts from a scan thread
            // leaves the device connection in comInterface untouched. It is closed after each probe.
            comInterface = new SNMPv1CommunicationInterface(version, hostAddress, community);
            comInterface.setSocketTimeout(this.Timeout);
            // The object read is sysDescr, the MIB-II system description of the probed host.
            String itemID = "1.3.6.1.2.1.1.1.0";	
            SNMPVarBindList newVars = comInterface.getMIBEntry(itemID);
            // The reply's first variable binding is a sequence of name and value; index 1 is the
            // value whose text is returned.
            SNMPSequence pair = (SNMPSequence)newVars.getSNMPObjectAt(0);
            SNMPObject snmpValue = pair.getSNMPObjectAt(1);        
            // The finally block still runs after this return and closes the probe interface before
            // the caller gets the string.
            return snmpValue.toString();
       }
       catch (Exception e){
           // Catching Exception turns timeouts, unresolvable hosts, error replies and replies of
           // an unexpected shape into this one marker, which is the value the scan loop tests for.
           return "N/A";
       }
       finally {
           // Runs on every path, including the successful return, so each probe's socket is
           // released; it is skipped only when creating the interface failed and the local is
           // still null.
           if (comInterface != null) comInterface.closeConnection();
       }
    }
    
    // Method for invoking scan network thread ...
    public void scanNetwork(Gui_Search_Network gsn){
        
        // The ScanNetwork constructor starts the thread itself, so this returns at once and the
        // scan runs in the background; no reference to the thread is kept.
        new ScanNetwork(gsn);
        
    }
    
    // Scanner Network thread ...
    public class ScanNetwork extends Thread{
        
        // Reference to search dialog ...
        Gui_Search_Network gsn;
        
        /**
         * gsn is assigned before start is called because run reads it straight away on the new
         * thread.
         */
        ScanNetwork(Gui_Search_Network gsn){
                    
            this.gsn = gsn;
            this.start();
            
        }

        /**
         * Reads the start and end addresses from the dialog, finds how many leading octets they
         * share, and probes each address in the range with testDevice, updating the progress text
         * and value per address. Each address that answers goes into gsn.model and its description
         * into gsn.descriptionList in the same step, so index n of one list matches index n of the
         * other.
         */
        public void run(){
            
           gsn.setProgressBar("on");
           // Each address is split on dots into four ints; a part that is not a number throws
           // NumberFormatException out of run, which ends the scan thread.
           int[] startIP = new int[4];
           int[] endIP = new int[4];
           int i = 0;
           int samePart = 0;
           // Holds the most recent probe result, so the value tested against "N/A" can also be
           // added to the description list.
           String deviceDescription = "";
           String tmpIP = "";
           int count = 0;
           int tmp = 0;
           
           // Creating start IP ...
           StringTokenizer st1 = new StringTokenizer(gsn.getStartIP(), ".");   
           while (st1.hasMoreTokens()){
               startIP[i] = Integer.parseInt(st1.nextToken()); i++;
           }
           
           // Creating end IP ...
           i = 0;
           StringTokenizer st2 = new StringTokenizer(gsn.getEndIP(), ".");
           while (st2.hasMoreTokens()){
               endIP[i] = Integer.parseInt(st2.nextToken()); i++;
           }
           
           // Finding matches of IPs ...
           for (int j = 0; j < 4; j++){
               // samePart counts the equal leading octets among the first three positions only, so
               // it ranges from 0 to 3.
               if ((startIP[j] == endIP[j]) && (j != 3) && (samePart == j)) samePart++;  
           }
           
           // IPs are not the same ...
           if (samePart != 4){ 
               
               // Scanning network ...
           
               switch (samePart){
                    case 0 : 
                   
                              gsn.setProgressBarMaxValue(((endIP[0] - startIP[0])*255*255*255)); 
                              // count is the number of addresses probed so far and is the value
                              // sent to the progress bar.
                              count = 0;
                              for (int j = startIP[0]; j <= endIP[0]; j++){   
                                for (int k = 1; k <= 255; k++){
                                    for (int l = 1; l <= 255; l++){
                                        for (int m = 1; m <= 255; m++){
                                            tmpIP = j + "." + k + "." + l + "." + m;  
                                            count++;
                                            // Text and value are updated before the probe, so the
                                            // dialog shows the address whose reply is being
                                            // awaited.
                                            gsn.setProgressBarText("Scanning " + tmpIP);
                                            gsn.setProgressBarValue(count);
                                            // Each probe passes version 0 and community "public";
                                            // the assignment keeps the description for the list
                                            // add below, and only a result other than "N/A" counts
                                            // as a found device.
                                            if (!(deviceDescription = testDevice(tmpIP, 0, "public")).equals("N/A")){
                                                // Address and description are added together, so
                                                // both lists keep the same length.
                                                gsn.model.addElement(tmpIP);
                                                gsn.descriptionList.add(deviceDescription);
                                            }  
                                        }
                                    }
                                }
                              }
                              break;
              
                    // Taken when only the first octet matches. The second octet runs from start to
                    // end, and the third and fourth each run from 1 to 255, again ignoring the
                    // given values; 10.1.x.x to 10.2.x.x means 2*255*255 = 130,050 probes.
                    case 1 : // X=1=1=1 --> X=255=255=255 ...
                   
                             gsn.setProgressBarMaxValue((endIP[1] - startIP[1])*255*255); 
                             count = 0;
                             for (int j = startIP[1]; j <= endIP[1]; j++){    
                                for (int k = 1; k <= 255; k++){
                                    for (int l = 1; l <= 255; l++){
                                        // The first octet comes from the start address, which
                                        // equals the end's in this case.
                                        tmpIP = startIP[0] + "." + j + "." + k + "." + l;
                                        count++;
                                        gsn.setProgressBarText("Scanning " + tmpIP);
                                        gsn.setProgressBarValue(count);
                                        if (!(deviceDescription = testDevice(tmpIP, 0, "public")).equals("N/A")){
                                            gsn.model.addElement(tmpIP);
                                            gsn.descriptionList.add(deviceDescription);
                                        }
                                    } 
                                }
                             }     
                             break;
            
                    // Taken when the first two octets match. Addresses run in order from the start
                    // address to the end address, with the fourth octet wrapping from 255 back to
                    // 1 at each new third-octet block.
                    case 2 : // X=X=1=1 --> X=X=255=255 ...
                  
                             count = 0;
                             tmp = 0;
                             gsn.setProgressBarMaxValue((endIP[2] - startIP[2])*255); 
                             for (int j = startIP[2]; j <= endIP[2]; j++){          
                                if (j == startIP[2]) tmp = startIP[3]; else tmp = 1;   
                                for(int k = tmp; k <= 255; k++){
                                   // Inside the last third-octet block the loop stops after the end
                                   // address's fourth octet.
                                   if(j == endIP[2] && k > endIP[3]) break; 
                                   count++;
                                   // The first two octets come from the start address, which match
                                   // the end's in this case.
                                   tmpIP = startIP[0] + "." + startIP[1] + "." + j + "." + k;
                                   gsn.setProgressBarText("Scanning " + tmpIP);
                                   gsn.setProgressBarValue(count);
                                   if (!(deviceDescription = testDevice(tmpIP, 0, "public")).equals("N/A")){
                                       gsn.model.addElement(tmpIP);
                                       gsn.descriptionList.add(deviceDescription);
                                   }
                                }
                             }                          
                             break;
 
                    // Taken when the first three octets match: only the fourth octet varies,
                    // inclusive at both ends. If the start's fourth octet is above the end's, the
                    // loop body never runs and nothing is probed.
                    case 3 : // X=X=X=1 --> X=X=X=255 ...
                  
                             for (int j = startIP[3]; j <= endIP[3]; j++){  
                                 tmpIP = startIP[0] + "." + startIP[1] + "." + startIP[2] + "." + j;     
                                 gsn.setProgressBarText("Scanning " + tmpIP);
                                 // The maximum is end minus start, and the value counts from 0.
                                 // For .10 to .20 the maximum is 10 and the values run from 0 to 10.
                                 gsn.setProgressBarMaxValue(endIP[3] - startIP[3]);
                                 gsn.setProgressBarValue(j - startIP[3]);
                                 if (!(deviceDescription = testDevice(tmpIP, 0, "public")).equals("N/A")){
                                     gsn.model.addElement(tmpIP);
                                     gsn.descriptionList.add(deviceDescription);
                                 }
                             }                         
                             break;        
                }
                } else{  // IPs are the same ...
                      if (!(deviceDescription = testDevice(gsn.getStartIP(), 0, "public")).equals("N/A")){
                           gsn.model.addElement(gsn.getEndIP());
                           gsn.descriptionList.add(deviceDescription);
                           gsn.setDeviceDescription(gsn.descriptionList.get(0));
                           gsn.setProgressBarText("Scanning " + tmpIP);
                      }
                }
           // Set after whichever case ran, so the dialog's text ends on this message even when no
           // device answered.
           gsn.setProgressBarText("Scan complete");
           }   
    }
    
    // Method for getting Device Up Time ...
    public String[] getDeviceUpTime(){
        
        // The result is four strings {days, hours, minutes, seconds}, or null when any of the
        // caught SNMP or I/O errors occurs.
        String days = "";
        String hours = "";
        String minutes = "";
        String seconds = "";
       
        try {
            // sysUpTime is a TimeTicks value counted in hundredths of a second.
            String itemID = "1.3.6.1.2.1.1.3.0";	
            SNMPVarBindList newVars = comInterface.getMIBEntry(itemID);
            SNMPSequence pair = (SNMPSequence)newVars.getSNMPObjectAt(0);
            SNMPObject snmpValue = pair.getSNMPObjectAt(1); 
            
            // The value's text is parsed as a decimal integer; BigInteger keeps the arithmetic
            // exact however large the counter is.
            BigInteger timeTicks = new BigInteger(snmpValue.toString());      
            // Integer division drops the hundredths, leaving whole seconds.
            timeTicks = timeTicks.divide(new BigInteger("100"));        
            // Each step keeps the quotient for one unit and then replaces timeTicks with the
            // remainder, the value minus quotient times unit. Example: 9,006,100 ticks is 90,061
            // s, giving 1 day with 3,661 s left, then 1 hour with 61 s left, then 1 minute with 1
            // s, so the result is {1, 1, 1, 1}.
            days = String.valueOf(timeTicks.divide(new BigInteger("86400"))); 
            timeTicks = timeTicks.subtract((timeTicks.divide(new BigInteger("86400"))).multiply(new BigInteger("86400")));
            hours = String.valueOf(timeTicks.divide(new BigInteger("3600"))); 
            timeTicks = timeTicks.subtract((timeTicks.divide(new BigInteger("3600"))).multiply(new BigInteger("3600")));
            minutes = String.valueOf(timeTicks.divide(new BigInteger("60")));
            timeTicks = timeTicks.subtract((timeTicks.divide(new BigInteger("60"))).multiply(new BigInteger("60")));
            seconds = String.valueOf(timeTicks);

        }
        catch (SNMPGetException ex) {
            // Each handler prints the trace and returns null, so callers must check for null
            // before reading the array.
            ex.printStackTrace();  
            return null;
        }
        catch (UnknownHostException ex) {
            // UnknownHostException and SocketException are subclasses of IOException, so Java
            // requires them to be caught before the IOException handler below; all these handlers
            // end the same way.
            ex.printStackTrace();
            return null;
        } 
        catch (SocketException ex) {
            ex.printStackTrace();
            return null;
        }
        catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        catch (SNMPBadValueException ex) {
            ex.printStackTrace();
            return null;
        }  
        // Returning values ...
        return new String[]{days, hours, minutes, seconds}; 
    }
    
    // Method for getting value for the given ObjectID ...
    public String getValue(String ObjectID){
        

        try {
            // Reads one object by its dotted identifier through the shared device interface.
            SNMPVarBindList newVars = comInterface.getMIBEntry(ObjectID);
            SNMPSequence pair = (SNMPSequence)newVars.getSNMPObjectAt(0);
            SNMPObject snmpValue = pair.getSNMPObjectAt(1);           
             
            // ifPhysAddress is represented by byte[]
            // return with space separator
            if (snmpValue instanceof SNMPOctetString && ObjectID.startsWith("1.3.6.1.2.1.2.2.1.6.")){
               
                // The raw octets are listed as decimal byte values; Java bytes are signed, so an
                // octet 0xAB appears as -85, and every value, the last included, is followed by a
                // space.
                byte[] pole = (byte[])snmpValue.getValue();
                String tmpValue = "";
                for (int i = 0; i < pole.length; i++){
                     tmpValue += String.valueOf(pole[i]) + " ";
                }
                // This branch returns before the empty-value check below, so a zero-length address
                // yields an empty string, not "N/A".
                return tmpValue;
            }
               
            // An empty value text is reported as "N/A", the same marker the handlers below return.
            if(pair.getSNMPObjectAt(1).toString().equals("")) return "N/A";
            else{
                return pair.getSNMPObjectAt(1).toString();
            }            
        }
        catch (SNMPGetException ex) {
            ex.printStackTrace();
            // Every caught failure returns "N/A" instead of throwing; generateIfTable tests for
            // this marker to detect an unreadable interface count.
            return "N/A";
        }
        catch (SocketException ex) {
            ex.printStackTrace();
            return "N/A";
        }
        catch (UnknownHostException ex) {
            ex.printStackTrace();
            return "N/A";
        }
        catch (IOException ex) {
            ex.printStackTrace();
            return "N/A";
        }
        catch (SNMPBadValueException ex) {
            ex.printStackTrace();
            return "N/A";
        }
    }

    /**
     * Builds one Object[] per interface, each holding an entry label followed by 22 column labels
     * whose OIDs end in the interface number. Interfaces are taken as numbered 1 to ifNumber, so a
     * count of 2 gives entries for .1 and .2, stored at indexes 0 and 1.
     */
    public Object[] generateIfTable(){
       
        // When the count cannot be read, an empty array is returned, so the hierarchy's ifTable
        // node holds only its label.
        if(getValue("1.3.6.1.2.1.2.1.0").equals("N/A")) return new Object[0];

        // This getValue call sends another request; its text must be a decimal integer or parseInt
        // throws NumberFormatException to the caller. A count of 0 yields an empty array.
        int ifNumber = Integer.parseInt(getValue("1.3.6.1.2.1.2.1.0"));
        Object[] ifTable = new Object[ifNumber];
        for (int i = 1; i <= ifNumber; i++){
             ifTable[i - 1] = new Object[]{"ifEntry (1.3.6.1.2.1.2.2.1 - " + i + ")",
                                       "ifIndex (1.3.6.1.2.1.2.2.1.1." + i + ")",
                                       "ifDescr (1.3.6.1.2.1.2.2.1.2." + i + ")",
                                       "ifType (1.3.6.1.2.1.2.2.1.3." + i + ")",
                                       "ifMtu (1.3.6.1.2.1.2.2.1.4." + i + ")",
                                       "ifSpeed (1.3.6.1.2.1.2.2.1.5." + i + ")",
                                       "ifPhysAddress (1.3.6.1.2.1.2.2.1.6." + i + ")",
                                       "ifAdminStatus (1.3.6.1.2.1.2.2.1.7." + i + ")",
                                       "ifOperStatus (1.3.6.1.2.1.2.2.1.8." + i + ")",
                                       "ifLastChange (1.3.6.1.2.1.2.2.1.9." + i + ")",
                                       "ifInOctets (1.3.6.1.2.1.2.2.1.10." + i + ")",
                                       "ifInUcastPkts (1.3.6.1.2.1.2.2.1.11." + i + ")",
                                       "ifInNUcastPkts (1.3.6.1.2.1.2.2.1.12." + i + ")",
                                       "ifInDiscards (1.3.6.1.2.1.2.2.1.13." + i + ")",
                                       "ifInErrors (1.3.6.1.2.1.2.2.1.14." + i + ")",
                                       "ifInUnknownProtos (1.3.6.1.2.1.2.2.1.15." + i + ")",
                                       "ifOutOctets (1.3.6.1.2.1.2.2.1.16." + i + ")",
                                       "ifOutUcastPkts (1.3.6.1.2.1.2.2.1.17." + i + ")",
                                       "ifOutNUcastPkts (1.3.6.1.2.1.2.2.1.18." + i + ")",
                                       "ifOutDiscards (1.3.6.1.2.1.2.2.1.19." + i + ")",
                                       "ifOutErrors (1.3.6.1.2.1.2.2.1.20." + i + ")",
                                       "ifOutQLen (1.3.6.1.2.1.2.2.1.21." + i + ")",
                                       "ifSpecific (1.3.6.1.2.1.2.2.1.22." + i + ")"};
        }
        return ifTable;
    }
    
    // Method returning interface type from value ...
    public String getInterfaceType(String ID){
        
       // Initialized so the variable is definitely assigned; every failure path returns before the
       // switch reads it.
       int type = 0;
       // Returned both for failures and for type numbers the switch does not list.
       String stype = "N/A";
       try {
            SNMPVarBindList newVars = comInterface.getMIBEntry(ID);
            SNMPSequence pair = (SNMPSequence)newVars.getSNMPObjectAt(0);
            SNMPObject snmpValue = pair.getSNMPObjectAt(1);
            // The value must be an integer in text form; anything else goes to the
            // NumberFormatException handler and yields "N/A".
            type = Integer.parseInt(snmpValue.toString()); 
       }
       catch (NumberFormatException ex) {
            ex.printStackTrace();
            return stype;
       }
       catch (SNMPGetException ex) {
            ex.printStackTrace();
            return stype;
       }
       catch (SNMPBadValueException ex) {
            ex.printStackTrace();
            return stype;
       }
       catch (IOException ex) {
            // SocketException and UnknownHostException are subclasses of IOException, so this
            // handler covers them too.
            ex.printStackTrace();
            return stype;
       }
     
       // Numbers 1 to 32 map to interface-type names; a reply of 6 gives "ethernet-csmacd" and 24
       // gives "softwareLoopback". Any other number, such as 0 or a value above 32, leaves "N/A".
       switch (type){      
            case 1  :  stype = "other"; break;
            case 2  :  stype = "regular1822"; break;
            case 3  :  stype = "hdh1822"; break;
            case 4  :  stype = "ddn-x25"; break;
            case 5  :  stype = "rfc877-x25"; break;
            case 6  :  stype = "ethernet-csmacd"; break;
            case 7  :  stype = "iso88023-csmacd"; break;
            case 8  :  stype = "iso88024-tokenBus"; break;
            case 9  :  stype = "iso88025-tokenRing"; break;
            case 10 :  stype = "iso88026-man"; break;
            case 11 :  stype = "starLan"; break;
            case 12 :  stype = "proteon-10Mbit"; break;
            case 13 :  stype = "proteon-80Mbit"; break;
            case 14 :  stype = "hyperchannel"; break;
            case 15 :  stype = "fddi"; break;
            case 16 :  stype = "lapb"; break;
            case 17 :  stype = "sdlc"; break;
            case 18 :  stype = "ds1"; break;
            case 19 :  stype = "e1"; break;
            case 20 :  stype = "basicISDN"; break;
            case 21 :  stype = "primaryISDN"; break;
            case 22 :  stype = "propPointToPointSerial"; break;
            case 23 :  stype = "pop"; break;
            case 24 :  stype = "softwareLoopback"; break;
            case 25 :  stype = "eon"; break;
            case 26 :  stype = "ethernet-3Mbit"; break;
            case 27 :  stype = "nsip"; break;
            case 28 :  stype = "slip"; break;
            case 29 :  stype = "ultra"; break;
            case 30 :  stype = "ds3"; break;
            case 31 :  stype = "sip"; break;
            case 32 :  stype = "frame-relay"; break;
       }
       return stype;
    }

    // Method for getting MIB Hierarchy ...
    public Object[] generateMIBhierarchy(){
        
        // MIBhierarchy[0] // MIB II root node ...
        Object[] hierarchy = new Object[10];
        // Slot 0 is the root label. Slots 1 to 9 each hold an Object[] whose first element is the
        // group label and whose other elements are either leaf strings with the OID in parentheses
        // or nested Object[] with the same layout. Scalar leaves end in .0, and columns of the
        // fixed tables carry the suffix .1.
        hierarchy[0] = "MIB-II Tree (1.3.6.1.2.1.)";
      
        // hierarchy [1]; // System node ...
        hierarchy[1] =
                  new Object[] {"System (1.3.6.1.2.1.1)",
                                "sysDescr (1.3.6.1.2.1.1.1.0)",
                                "sysObjectID(1.3.6.1.2.1.1.2.0)",
                                "sysUpTime(1.3.6.1.2.1.1.3.0)",
                                "sysContact (1.3.6.1.2.1.1.4.0)",
                                "sysName(1.3.6.1.2.1.1.5.0)",
                                "sysLocation(1.3.6.1.2.1.1.6.0)",
                                "sysServices(1.3.6.1.2.1.1.7.0)"}; // end sysNode ...
     
        // hierarchy [2]; // Interfaces node ...
        Object[] ifEntries = generateIfTable();
        // The generateIfTable call just above queries the device, so this is the only part of the
        // tree that costs SNMP requests. One extra slot holds the ifTable label at index 0 and the
        // per-interface entries are copied after it; with no readable count the node is just the
        // label.
        Object[] ifTable = new Object[ifEntries.length + 1];
        ifTable[0] = "ifTable (1.3.6.1.2.1.2.2)";
        for (int i = 0; i < ifEntries.length;i++){
              ifTable[i + 1] = ifEntries[i];
        }    
        // The interfaces group holds one leaf for ifNumber and then the ifTable subtree, which is
        // one level deeper than the interface entries it contains.
        hierarchy[2] =
                  new Object[] {"Interfaces (1.3.6.1.2.1.2)",
                                "ifNumber(1.3.6.1.2.1.2.1.0)",
                                ifTable}; // End interfaces node ...
        
        // hierarchy [3] // Address Translation node ...
        hierarchy[3] =
                  new Object[] {"at (1.3.6.1.2.1.3)",
                                new Object[]{"atTable (1.3.6.1.2.1.3.1)",
                                new Object[]{"atEntry (1.3.6.1.2.1.3.1.1)",
                                             "atIfIndex (1.3.6.1.2.1.3.1.1.1.1)",
                                             "atPhysAddress (1.3.6.1.2.1.3.1.1.2.1)",
                                             "atNetAddress (1.3.6.1.2.1.3.1.1.3.1)"}}}; 
        
        // hierarchy [4] // IP node ...
        hierarchy[4] =
                  new Object[] {"ip (1.3.6.1.2.1.4)",
                                "ipForwarding (1.3.6.1.2.1.4.1.0)",
                                "ipDefaultTTL (1.3.6.1.2.1.4.2.0)",
                                "ipInReceives (1.3.6.1.2.1.4.3.0)",
                                "ipInHdrErrors (1.3.6.1.2.1.4.4.0)",
                                "ipInAddrErrors (1.3.6.1.2.1.4.5.0)",
                                "ipForwDatagrams (1.3.6.1.2.1.4.6.0)",
                                "ipInUnknownProtos (1.3.6.1.2.1.4.7.0)",
                                "ipInDiscards (1.3.6.1.2.1.4.8.0)",
                                "ipInDelivers (1.3.6.1.2.1.4.9.0)",
                                "ipOutRequests (1.3.6.1.2.1.4.10.0)",
                                "ipOutDiscards (1.3.6.1.2.1.4.11.0)",
                                "ipOutNoRoutes (1.3.6.1.2.1.4.12.0)",
                                "ipReasmTimeout (1.3.6.1.2.1.4.13.0)",
                                "ipReasmReqds (1.3.6.1.2.1.4.14.0)",
                                "ipReasmOKs (1.3.6.1.2.1.4.15.0)",
                                "ipReasmFails (1.3.6.1.2.1.4.16.0)",
                                "ipFragOKs (1.3.6.1.2.1.4.17.0)",
                                "ipFragFails (1.3.6.1.2.1.4.18.0)",
                                "ipFragCreates (1.3.6.1.2.1.4.19.0)",
                                new Object[]{"ipAddrTable (1.3.6.1.2.1.4.20)",
                                          new Object[]{"ipAddrEntry (1.3.6.1.2.1.4.20.1)",
                                                       "ipAdEntAddr (1.3.6.1.2.1.4.20.1.1.1)",
                                                       "ipAdEntIfIndex (1.3.6.1.2.1.4.20.1.2.1)",
                                                       "ipAdEntNetMask (1.3.6.1.2.1.4.20.1.3.1)",
                                                       "ipAdEntBcasttAddr (1.3.6.1.2.1.4.20.1.4.1)",
                                                       "ipAdEntReasmMaxSize (1.3.6.1.2.1.4.20.1.5.1)"}},
                                new Object[]{"ipRouteTable (1.3.6.1.2.1.4.21)",
                                          new Object[]{"ipRouterEntry (1.3.6.1.2.1.4.21.1)",
                                                       "ipRouteDest (1.3.6.1.2.1.4.21.1.1.1)",
                                                       "ipRouteIfIndex (1.3.6.1.2.1.4.21.1.2.1)",
                                                       "ipRouteMetric1 (1.3.6.1.2.1.4.21.1.3.1)",
                                                       "ipRouteMetric2 (1.3.6.1.2.1.4.21.1.4.1)",
                                                       "ipRouteMetric3 (1.3.6.1.2.1.4.21.1.5.1)",
                                                       "ipRouteMetric4 (1.3.6.1.2.1.4.21.1.6.1)",
                                                       "ipRouteNextHop (1.3.6.1.2.1.4.21.1.7.1)",
                                                       "ipRouteType (1.3.6.1.2.1.4.21.1.8.1)",
                                                       "ipRouteProto (1.3.6.1.2.1.4.21.1.9.1)",
                                                       "ipRouteAge (1.3.6.1.2.1.4.21.1.10.1)",
                                                       "ipRouteMas (1.3.6.1.2.1.4.21.1.11.1)",
                                                       "ipRouteMetric5 (1.3.6.1.2.1.4.21.1.12.1)",
                                                       "ipRouteInfo (1.3.6.1.2.1.4.21.1.13.1)"}},
                                new Object[]{"ipNetToMediaTable (1.3.6.1.2.1.4.22)",
                                          new Object[]{"ipNetToMediaEntry (1.3.6.1.2.1.4.22.1)",
                                                       "ipNetToMediaIfIndex (1.3.6.1.2.1.4.22.1.1.1)",
                                                       "ipNetToMediaPhysAddress (1.3.6.1.2.1.4.22.1.2.1)",
                                                       "ipNetToMediaNetAddress (1.3.6.1.2.1.4.22.1.3.1)",
                                                       "ipNetToMediaType (1.3.6.1.2.1.4.22.1.4.1)" }},
                                "ipRoutingDiscards (1.3.6.1.2.1.4.23.0)"};

        // hierarchy [5]; // icmp node ...
        hierarchy[5] =
                  new Object[] {"icmp (1.3.6.1.2.1.5)",
                                "icmpInMsgs (1.3.6.1.2.1.5.1.0)",
                                "icmpInErrors (1.3.6.1.2.1.5.2.0)",
                                "icmpInDestUnreachs (1.3.6.1.2.1.5.3.0)",
                                "icmpInTimeExcds (1.3.6.1.2.1.5.4.0)",
                                "icmpInParmProbs (1.3.6.1.2.1.5.5.0)",
                                "icmpInSrcQuenchs (1.3.6.1.2.1.5.6.0)",
                                "icmpInRedirects (1.3.6.1.2.1.5.7.0)",
                                "icmpInEchos (1.3.6.1.2.1.5.8.0)",
                                "icmpInEchoReps (1.3.6.1.2.1.5.9.0)",
                                "icmpInTimestamps (1.3.6.1.2.1.5.10.0)",
                                "icmpInTimestampReps (1.3.6.1.2.1.5.11.0)",
                                "icmpInAddrMasks (1.3.6.1.2.1.5.12.0)",
                                "icmpInAddrMaskReps (1.3.6.1.2.1.5.13.0)",
                                "icmpOutMsgs (1.3.6.1.2.1.5.14.0)",
                                "icmpOutErrors (1.3.6.1.2.1.5.15.0)",
                                "icmpOutDestUnreachs (1.3.6.1.2.1.5.16.0)",
                                "icmpOutTimeExcds (1.3.6.1.2.1.5.17.0)",
                                "icmpOutParmProbs (1.3.6.1.2.1.5.18.0)",
                                "icmpOutSrcQuenchs (1.3.6.1.2.1.5.19.0)",
                                "icmpOutRedirects (1.3.6.1.2.1.5.20.0)",
                                "icmpOutEchos (1.3.6.1.2.1.5.21.0)",
                                "icmpOutEchoReps (1.3.6.1.2.1.5.22.0)",
                                "icmpOutTimestamps (1.3.6.1.2.1.5.23.0)",
                                "icmpOutTimestampReps (1.3.6.1.2.1.5.24.0)",
                                "icmpOutAddrMasks (1.3.6.1.2.1.5.25.0)",
                                "icmpOutAddrMaskReps (1.3.6.1.2.1.5.26.0)"}; // end icmpNode ... 
                                 
        // hierarchy [6]; // tcp node ...
        hierarchy[6] =
                 new Object[] {"tcp (1.3.6.1.2.1.6)",
                               "tcpRtoAlgorithm (1.3.6.1.2.1.6.1.0)",
                               "tcpRtoMin (1.3.6.1.2.1.6.2.0)",
                               "tcpRtoMax (1.3.6.1.2.1.6.3.0)",
                               "tcpMaxConn (1.3.6.1.2.1.6.4.0)",
                               "tcpActiveOpens (1.3.6.1.2.1.6.5.0)",
                               "tcpPassiveOpens (1.3.6.1.2.1.6.6.0)",
                               "tcpAttempFails (1.3.6.1.2.1.6.7.0)",
                               "tcpEstabResets (1.3.6.1.2.1.6.8.0)",
                               "tcpCurrEstab (1.3.6.1.2.1.6.9.0)",
                               "tcpInSegs (1.3.6.1.2.1.6.10.0)",
                               "tcpOutSegs (1.3.6.1.2.1.6.11.0)",
                               "tcpRetransSegs (1.3.6.1.2.1.6.12.0)",
                               new Object[]{"tcpConnTable (1.3.6.1.2.1.6.13)",
                               new Object[]{"tcpConnEntry (1.3.6.1.2.1.6.13.1)",
                                            "tcpConnState (1.3.6.1.2.1.6.13.1.1.1)",
                                            "tcpConnLocalAddress (1.3.6.1.2.1.6.13.1.2.1)",
                                            "tcpConnLocalPort (1.3.6.1.2.1.6.13.1.3.1)",
                                            "tcpConnRemoteAddress (1.3.6.1.2.1.6.13.1.4.1)",
                                            "tcpConnRemotePort (1.3.6.1.2.1.6.13.1.5.1)"}},
                               "tcpInErrs (1.3.6.1.2.1.6.14.0)",
                               "tcpOutRsts (1.3.6.1.2.1.6.15.0)"}; // end tcpNode ...
                           
        // hierarchy [7]; // udp node ...
        hierarchy[7] = 
                 new Object[] {"udp (1.3.6.1.2.1.7)",
                               "udpInDatagrams (1.3.6.1.2.1.7.1.0)",
                               "udpNoPorts (1.3.6.1.2.1.7.2.0)",
                               "udpInErrors (1.3.6.1.2.1.7.3.0)",
                               "udpOutDatagrams (1.3.6.1.2.1.7.4.0)",
                               new Object[]{"udpTable (1.3.6.1.2.1.7.5)",
                               new Object[]{"udpEntry (1.3.6.1.2.1.7.5.1)",
                                            "udpLocalAddress (1.3.6.1.2.1.7.5.1.1.1)",
                                            "udpLocalPort (1.3.6.1.2.1.7.5.1.2.1)"}}}; // end udpNode ...
                          
        // hierarchy [8]; // egp node ...
        hierarchy[8] =  
                 new Object[] {"egp (1.3.6.1.2.1.8)",
                               "egpInMsgs (1.3.6.1.2.1.8.1.0)",
                               "egpInErrors (1.3.6.1.2.1.8.2.0)",
                               "egpOutMsgs (1.3.6.1.2.1.8.3.0)",
                               "egpOutErrors (1.3.6.1.2.1.8.4.0)",
                               new Object[]{"egpNeighTable (1.3.6.1.2.1.8.5)",
                               new Object[]{"egpNeighEntry (1.3.6.1.2.1.8.5.1)",
                                            "egpNeighState (1.3.6.1.2.1.8.5.1.1.1)",
                                            "egpNeighAddr (1.3.6.1.2.1.8.5.1.2.1)",
                                            "egpNeighAs (1.3.6.1.2.1.8.5.1.3.1)",
                                            "egpNeighInMsgs (1.3.6.1.2.1.8.5.1.4.1)",
                                            "egpNeighInErrors (1.3.6.1.2.1.8.5.1.5.1)",
                                            "egpNeighOutMsgs (1.3.6.1.2.1.8.5.1.6.1)",
                                            "egpNeighOutErrors (1.3.6.1.2.1.8.5.1.7.1)",
                                            "egpNeighInErrMsgs (1.3.6.1.2.1.8.5.1.8.1)",
                                            "egpNeighOutErrMsgs (1.3.6.1.2.1.8.5.1.9.1)",
                                            "egpNeighStateUps (1.3.6.1.2.1.8.5.1.10.1)",
                                            "egpNeighStateDowns (1.3.6.1.2.1.8.5.1.11.1)",
                                            "egpNeighIntervalHello (1.3.6.1.2.1.8.5.1.12.1)",
                                            "egpNeighIntervalPoll (1.3.6.1.2.1.8.5.1.13.1)",
                                            "egpNeighMode (1.3.6.1.2.1.8.5.1.14.1)",
                                            "egpNeighEventTrigger (1.3.6.1.2.1.8.5.1.15.1)"}},
                               "egpAs (1.3.6.1.2.1.8.6.0)"}; // end egpNode ...
                                   
        // hierarchy [9]; // snmp node ...
        hierarchy[9] =
                  new Object[] {"snmp (1.3.6.1.2.1.11)",
                                "snmpInPkts (1.3.6.1.2.1.11.1.0)",
                                "snmpOutPkts (1.3.6.1.2.1.11.2.0)",
                                "snmpInBadVersions (1.3.6.1.2.1.11.3.0)",
                                "snmpInBadCommunityNames (1.3.6.1.2.1.11.4.0)",
                                "snmpInBadCommunityUses (1.3.6.1.2.1.11.5.0)",
                                "snmpInASNParseErrs (1.3.6.1.2.1.11.6.0)",
                                "snmpInTooBigs (1.3.6.1.2.1.11.8.0)",
                                "snmpInNoSuchNames (1.3.6.1.2.1.11.9.0)",
                                "snmpInBadValues (1.3.6.1.2.1.11.10.0)",
                                "snmpInReadOnlys (1.3.6.1.2.1.11.11.0)",
                                "snmpInGenErrs (1.3.6.1.2.1.11.12.0)",
                                "snmpInTotalReqVars (1.3.6.1.2.1.11.13.0)",
                                "snmpInTotalSetVars (1.3.6.1.2.1.11.14.0)",
                                "snmpInGetRequests (1.3.6.1.2.1.11.15.0)",
                                "snmpInGetNexts (1.3.6.1.2.1.11.16.0)",
                                "snmpInSetRequests (1.3.6.1.2.1.11.17.0)",
                                "snmpInGetResponses (1.3.6.1.2.1.11.18.0)",
                                "snmpInTraps (1.3.6.1.2.1.11.19.0)",
                                "snmpOutTooBigs (1.3.6.1.2.1.11.20.0)",
                                "snmpOutNoSuchNames (1.3.6.1.2.1.11.21.0)",
                                "snmpOutInBadValues (1.3.6.1.2.1.11.22.0)",
                                "snmpOutGenErrs (1.3.6.1.2.1.11.24.0)",
                                "snmpOutGetRequests (1.3.6.1.2.1.11.25.0)",
                                "snmpOutGetNexts (1.3.6.1.2.1.11.26.0)",
                                "snmpOutSetRequests (1.3.6.1.2.1.11.27.0)",
                                "snmpOutGetResponses (1.3.6.1.2.1.11.28.0)",
                                "snmpOutTraps (1.3.6.1.2.1.11.29.0)",
                                "snmpEnableAuthenTraps (1.3.6.1.2.1.11.30.0)"}; // end snmpNode ...
       
        // Every array is built fresh on each call, so a caller may change the returned tree
        // without affecting later calls.
        return hierarchy; // returning mib hierarchy
    }
}
