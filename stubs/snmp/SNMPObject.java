// Stand-in for the SNMP package's value type, holding the SNMP4J variable that the device sent.
package snmp;

import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.Variable;

/** One SNMP value. Its text is the plain decimal number for TimeTicks, Integer, Counter and Gauge. */
public class SNMPObject {

	private final Variable value;

	SNMPObject(Variable value) {
		this.value = value;
	}

	static SNMPObject of(Variable value) {
		return value instanceof OctetString ? new SNMPOctetString((OctetString) value) : new SNMPObject(value);
	}

	public Object getValue() {
		return value;
	}

	@Override
	public String toString() {
		return value instanceof TimeTicks ? Long.toString(value.toLong()) : String.valueOf(value);
	}
}
