package com.selrivia.practiceapp.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selrivia.practiceapp.Host;
import com.selrivia.practiceapp.relaseconstant.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

/** The exchange every job's server call rests on: the envelope and the codes of its failures. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

	@Test
	public void aRequestComesBackDecryptedAndEachFailureHasItsCode() throws Exception {
		Host.launch();
		Network network = Network.getInstance();
		// The server refuses the unknown login, but the exchange itself works, so code 100 and a
		// JSON body containing FAILURE show the reply was received and decrypted.
		NetworkResponse reply = network.sendServerReq("service.php", "{\"decree\":\"frgtpass\",\"param\":{\"login_id\":\"nobody@example.com\"}}");
		assertEquals(100, reply.netRespCode);
		assertTrue(reply.respStr, reply.respStr.startsWith("{") && reply.respStr.contains("FAILURE"));

		assertEquals(-10010, network.sendServerReq("nothing.php", "{}").netRespCode);
		assertEquals(-10009, network.sendServerReq("service.php", null).netRespCode);

		String base = AppConfig.SERVER_BASE;
		// Binding port 0 and then closing it leaves a port nothing listens on, so the connection
		// fails; the finally block restores the shared base URL for later callers.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		try {
			AppConfig.SERVER_BASE = "http://127.0.0.1:" + closed.getLocalPort() + "/emp/";
			assertEquals(-10004, network.sendServerReq("service.php", "{}").netRespCode);
		} finally {
			AppConfig.SERVER_BASE = base;
		}
	}
}
