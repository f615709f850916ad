// Stand-in for the SNMP package's exception for a GET that the device refused.
package snmp;

/** The device answered with an error status, or has no value for the OID. */
public class SNMPGetException extends Exception {

	public SNMPGetException(String message) {
		super(message);
	}
}
