// Stand-in for the SNMP package's exception for a value that cannot be encoded.
package snmp;

/** A value, such as an OID, that is not well formed. */
public class SNMPBadValueException extends Exception {

	public SNMPBadValueException(String message) {
		super(message);
	}
}
