/*
 * Stand-in for the download host, not the host itself: a static file server on loopback that
 * answers GET /KTVL/<density>/<file> with <folder>/<density>/<file>, or 404 when it is missing.
 * The app reaches it through the JVM's http.proxyHost/http.proxyPort settings.
 * Run alone: java -cp target/classes host.DownloadHost <port> <folder>
 */
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class DownloadHost {

    public static HttpServer start(int port, final File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/KTVL/", new HttpHandler() {

            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File file = new File(folder, exchange.getRequestURI().getPath().substring("/KTVL/".length()));
                byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                if (body != null) exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Download host stand-in on 127.0.0.1:" + args[0] + ", serving " + args[1]);
    }
}
