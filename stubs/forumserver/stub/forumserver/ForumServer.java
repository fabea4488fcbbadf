/*
 * Stand-in forum server for tests and the start command: a small forum site speaking the XML-RPC
 * "mobiquo" API (POST <forum url>/mobiquo/mobiquo.php) that the app reads, doing the forum's work
 * on its own in-memory data (Board). No real forum can be reached from the machines this project
 * runs on. Apache XML-RPC 3.1.3 does the wire format, the JDK's HTTP server the HTTP. Each Host the
 * requests name gets its own board, so it also answers as an HTTP proxy for the made-up hosts of
 * the bundled forum directory (the app is pointed at it with http.proxyHost/http.proxyPort).
 * Run alone: java -cp ... stub.forumserver.ForumServer [port]
 */
package stub.forumserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.apache.xmlrpc.XmlRpcException;
import org.apache.xmlrpc.common.ServerStreamConnection;
import org.apache.xmlrpc.common.XmlRpcHttpRequestConfigImpl;
import org.apache.xmlrpc.server.XmlRpcStreamServer;

public class ForumServer {

    static final String COOKIE = "mobiquo_session";

    final HttpServer http;
    final Map<String, Board> boards = new HashMap<>();
    final XmlRpcStreamServer rpc = new XmlRpcStreamServer() { };
    final ThreadLocal<Call> current = new ThreadLocal<>();
    /** The Cookie header of the last call of each method, "null" for none. */
    public final Map<String, String> cookiesSeen = new java.util.concurrent.ConcurrentHashMap<>();

    /** What one request works on: its board and the session its cookie names. */
    static class Call {
        Board board;
        Board.Session session;
        String cookieHeader;
    }

    public ForumServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        rpc.setHandlerMapping(method -> request -> {
            Object[] params = new Object[request.getParameterCount()];
            for (int i = 0; i < params.length; i++) {
                params[i] = request.getParameter(i);
            }
            Call call = current.get();
            cookiesSeen.put(method, String.valueOf(call.cookieHeader));
            return call.board.answer(method, params, call.session);
        });
        rpc.setErrorLogger(new org.apache.xmlrpc.server.XmlRpcErrorLogger() {
            public void log(String message, Throwable t) {
                System.err.println("stand-in forum server: " + message);
            }
        });
        http.createContext("/", this::handle);
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
    }

    public ForumServer start() {
        http.start();
        return this;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The board of one forum site, made and seeded on first use. */
    public synchronized Board board(String host) {
        return boards.computeIfAbsent(host.toLowerCase(), Board::new);
    }

    /** Forgets every signed-in session, as a forum does when its sessions expire. */
    public synchronized void forgetSessions() {
        for (Board board : boards.values()) {
            board.sessions.clear();
        }
    }

    void handle(HttpExchange exchange) throws IOException {
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            String path = exchange.getRequestURI().getPath();
            Board board = board(host == null ? "localhost" : host);
            if ("POST".equals(exchange.getRequestMethod()) && path.endsWith("/mobiquo.php")) {
                serveRpc(exchange, board);
            } else if (path.endsWith(".png") || path.endsWith(".gif")) {
                serveImage(exchange, path);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    void serveRpc(final HttpExchange exchange, Board board) throws XmlRpcException {
        final Call call = new Call();
        call.board = board;
        call.cookieHeader = exchange.getRequestHeaders().getFirst("Cookie");
        String cookie = cookie(exchange);
        call.session = cookie == null ? null : board.sessions.get(cookie);
        if (call.session == null) {
            call.session = board.newSession(UUID.randomUUID().toString());
        }
        current.set(call);
        try {
            rpc.execute(new XmlRpcHttpRequestConfigImpl(), new ServerStreamConnection() {
                public InputStream newInputStream() {
                    return exchange.getRequestBody();
                }

                public OutputStream newOutputStream() throws IOException {
                    // the call has run by now: its session says whether the caller is signed in
                    if (call.session.cookie != null && !call.session.cookie.equals(cookie(exchange))) {
                        exchange.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + call.session.cookie + "; Path=/");
                    }
                    exchange.getResponseHeaders().set("Content-Type", "text/xml");
                    exchange.getResponseHeaders().set("Mobiquo_is_login", String.valueOf(call.session.user != null));
                    exchange.sendResponseHeaders(200, 0);
                    return exchange.getResponseBody();
                }

                public void close() {
                }
            });
        } finally {
            current.remove();
        }
    }

    static String cookie(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Cookie");
        if (header != null) {
            for (String pair : header.split(";")) {
                String[] kv = pair.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(COOKIE)) {
                    return kv[1];
                }
            }
        }
        return null;
    }

    /** Pictures for logos, avatars and post images: one solid colour each, from the path. */
    static void serveImage(HttpExchange exchange, String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.6f, 0.9f);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, path.endsWith(".gif") ? "gif" : "png", bytes);
        exchange.getResponseHeaders().set("Content-Type", path.endsWith(".gif") ? "image/gif" : "image/png");
        exchange.sendResponseHeaders(200, bytes.size());
        exchange.getResponseBody().write(bytes.toByteArray());
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("forumserver.port", 8089);
        ForumServer server = new ForumServer(port).start();
        System.out.println("Stand-in forum server on 127.0.0.1:" + server.getPort());
    }
}
