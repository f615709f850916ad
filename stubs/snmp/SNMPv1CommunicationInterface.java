// Stand-in for the SNMP package's communication interface: it hands each request on to SNMP4J.
package snmp;

import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketException;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * Talks to one host on UDP port 161 with one community. Version 0 is SNMP v1, 1 is v2c. Each
 * request opens its own session and closes it when the answer or the timeout comes, so nothing
 * stays open between requests.
 */
public class SNMPv1CommunicationInterface {

	private final CommunityTarget<UdpAddress> target;

	public SNMPv1CommunicationInterface(int version, InetAddress hostAddress, String community) throws SocketException {
		target = new CommunityTarget<>(new UdpAddress(hostAddress, 161), new OctetString(community));
		target.setVersion(version);
		target.setRetries(0);
	}

	public void setSocketTimeout(int timeout) {
		target.setTimeout(timeout);
	}

	public void closeConnection() {
		// Every request has closed its session already.
	}

	// Gets one OID: the list holds one (OID, value) sequence.
	public SNMPVarBindList getMIBEntry(String itemID) throws IOException, SNMPBadValueException, SNMPGetException {
		if (!itemID.matches("\\d+(\\.\\d+)+")) {
			throw new SNMPBadValueException("Malformed OID " + itemID);
		}
		PDU request = new PDU();
		request.add(new VariableBinding(new OID(itemID)));
		PDU response;
		try (Snmp session = new Snmp(new DefaultUdpTransportMapping())) {
			session.listen();
			response = session.get(request, target).getResponse();
		}
		if (response == null) {
			throw new IOException("No answer from " + target.getAddress());
		}
		if (response.getErrorStatus() != PDU.noError) {
			throw new SNMPGetException(response.getErrorStatusText());
		}
		VariableBinding binding = response.get(0);
		// SNMP v2c answers a missing OID with an exception value instead of an error status.
		if (binding.getVariable().isException()) {
			throw new SNMPGetException(binding.getVariable().toString());
		}
		return new SNMPVarBindList(new SNMPSequence(new SNMPObjectIdentifier(binding.getOid()), SNMPObject.of(binding.getVariable())));
	}
}
