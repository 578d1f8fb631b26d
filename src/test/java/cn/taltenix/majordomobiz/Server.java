package cn.taltenix.majordomobiz;

import java.nio.file.Paths;

import server.StubServer;

/**
 * Starts the stand-in server (stubs/) from its data file and points the app at it. UrlConfig
 * reads the host once, so every start in this JVM takes the port of the first.
 */
public final class Server {

	private Server() {
	}

	public static StubServer start() {
		String port = System.getProperty("majordomo.stub.port", "0");
		StubServer stub = new StubServer(Paths.get("stubs/data.json"));
		stub.start(Integer.parseInt(port));
		System.setProperty("majordomo.stub.port", String.valueOf(stub.port()));
		System.setProperty("majordomo.host", "http://127.0.0.1:" + stub.port() + "/");
		return stub;
	}
}
