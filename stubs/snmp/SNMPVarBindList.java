// Stand-in for the SNMP package's var bind list.
package snmp;

/** The answer to a request: one (OID, value) sequence per requested OID. */
public class SNMPVarBindList extends SNMPSequence {

	SNMPVarBindList(SNMPSequence... pairs) {
		super(pairs);
	}
}
