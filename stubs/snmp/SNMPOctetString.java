// Stand-in for the SNMP package's OCTET STRING value.
package snmp;

import org.snmp4j.smi.OctetString;

/** An OCTET STRING: its value is the bytes, its text those bytes read as text. */
public class SNMPOctetString extends SNMPObject {

	SNMPOctetString(OctetString value) {
		super(value);
	}

	@Override
	public Object getValue() {
		return ((OctetString) super.getValue()).getValue();
	}

	@Override
	public String toString() {
		return new String((byte[]) getValue());
	}
}
