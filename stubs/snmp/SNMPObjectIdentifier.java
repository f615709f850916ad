// Stand-in for the SNMP package's OBJECT IDENTIFIER value.
package snmp;

import org.snmp4j.smi.OID;

/** An OID, as the first item of an (OID, value) sequence. */
public class SNMPObjectIdentifier extends SNMPObject {

	SNMPObjectIdentifier(OID value) {
		super(value);
	}
}
