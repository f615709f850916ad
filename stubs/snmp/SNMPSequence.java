// Stand-in for the SNMP package's SEQUENCE.
package snmp;

import java.util.List;

/** An ordered list of SNMP objects, such as one (OID, value) pair. */
public class SNMPSequence extends SNMPObject {

	private final List<SNMPObject> items;

	SNMPSequence(SNMPObject... items) {
		super(null);
		this.items = List.of(items);
	}

	public SNMPObject getSNMPObjectAt(int index) {
		return items.get(index);
	}
}
