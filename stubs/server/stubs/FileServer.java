// Stand-in for the app's list server and image server, which can't be had here. It serves the
// files of one folder on 127.0.0.1: GET /rangoli.php answers a JSON array of {"name": <file name>},
// GET /<file name> that file's bytes, anything else 404.
// Start it alone with: java stubs/server/stubs/FileServer.java stubs/images 8080
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.StringJoiner;

public class FileServer {

    /** Serves folder on 127.0.0.1 at port, or at a free port when port is 0. */
    public static HttpServer start(File folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring(1);
            File file = new File(folder, name);
            byte[] body = null;
            if (exchange.getRequestMethod().equals("GET") && name.equals("rangoli.php")) {
                String[] names = folder.list();
                Arrays.sort(names);
                StringJoiner json = new StringJoiner(",", "[", "]");
                for (String fileName : names) {
                    json.add("{\"name\":\"" + fileName + "\"}");
                }
                body = json.toString().getBytes(StandardCharsets.UTF_8);
            } else if (exchange.getRequestMethod().equals("GET") && !name.contains("/") && file.isFile()) {
                body = Files.readAllBytes(file.toPath());
            }
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Serving " + args[0] + " at http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
