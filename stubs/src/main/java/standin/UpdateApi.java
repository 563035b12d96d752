// Stand-in for the plugin site's update API (POST /api/general.php with resource=<id>): it answers
// with the latest version given at start as <id>=<version>, and with nothing for another resource.
// The stand-in server reaches it as its HTTP proxy (-Dhttp.proxyHost=localhost -Dhttp.proxyPort=<port>).
package standin;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class UpdateApi {
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), java.util.Arrays.copyOfRange(args, 1, args.length));
        System.out.println("update API stand-in listening on localhost:" + args[0]);
    }

    public static HttpServer start(int port, String... latestVersions) throws IOException {
        Map<String, String> latest = new HashMap<>();
        for (String given : latestVersions) {
            latest.put(given.split("=", 2)[0], given.split("=", 2)[1]);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/api/general.php", exchange -> {
            String resource = "";
            for (String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                if (field.startsWith("resource=")) {
                    resource = URLDecoder.decode(field.substring(9), StandardCharsets.UTF_8);
                }
            }
            byte[] answer = latest.getOrDefault(resource, "").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(answer);
            }
        });
        http.start();
        return http;
    }
}
