// Stand-in for the title-data server that MainActivity.RedirectInfoFetch asks for the cross-promo
// and redirect settings (the real one is a hosted service). Start it with
//   java stubs/titledata/TitleDataServer.java <port> <title-data.json>
// and point the app's "title_data_url" setting at http://127.0.0.1:<port>/Server/GetTitleData.
package titledata;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Answers POST /Server/GetTitleData with {"code":200,"data":{"Data":FILE}}, where FILE is the JSON
 * object read from the given file on each request; a file that can't be read gives code 404. The
 * code travels in the body, which is what the app reads; the HTTP status is always 200.
 */
public class TitleDataServer {

    public static HttpServer start(int port, String dataFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/Server/GetTitleData", exchange -> {
            String body;
            try {
                String data = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
                body = "{\"code\":200,\"status\":\"OK\",\"data\":{\"Data\":" + data.trim() + "}}";
            } catch (IOException e) {
                body = "{\"code\":404,\"status\":\"NotFound\",\"error\":\"" + e.getClass().getSimpleName() + "\"}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("title data on http://127.0.0.1:" + server.getAddress().getPort() + "/Server/GetTitleData");
    }
}
