package cn.taltenix.majordomobiz;

import java.nio.file.Paths;

import org.junit.rules.ExternalResource;

import server.StubServer;

/**
 * Starts the stand-in server (stubs/) from its data file and points the app at it; as a test rule
 * it runs for each test. UrlConfig reads the host once, so every start in this JVM takes the port
 * of the first. A test ends once the app's requests are answered, and the stand-in stops.
 */
public final class Server extends ExternalResource {

	private StubServer stub;

	public static StubServer start() {
		String port = System.getProperty("majordomo.stub.port", "0");
		StubServer stub = new StubServer(Paths.get("stubs/data.json"));
		stub.start(Integer.parseInt(port));
		System.setProperty("majordomo.stub.port", String.valueOf(stub.port()));
		System.setProperty("majordomo.host", "http://127.0.0.1:" + stub.port() + "/");
		return stub;
	}

	public StubServer stub() {
		return stub;
	}

	@Override
	protected void before() {
		stub = start();
	}

	@Override
	protected void after() {
		Phone.finishRequests();
		stub.stop();
	}
}
