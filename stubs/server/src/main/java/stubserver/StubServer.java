// Part of stubs/server, the stand-in for the app's HTTP server (see stubs/server in the README).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in for the app's server: the JSON API the app's Retrofit services call (on the HTTP
 * port) and the chat WebSocket (on the socket port), both on 127.0.0.1, over the in-memory State
 * loaded from the seed file.
 *
 * <p>On its own: {@code java stubserver.StubServer [port [socketPort]]} (port from
 * -Dstubserver.port, default 8088; socketPort from -Dstubserver.socketPort, default port + 1).
 * From a test: {@code StubServer s = StubServer.start(0); ... s.getBaseUrl() ... s.stop();}
 * (0 = any free port).
 */
public class StubServer {

    private final State state;
    private final Router router = new Router();
    private HttpServer http;
    private ExecutorService executor;
    private ChatSocket chat;

    public StubServer(State state) {
        this.state = state;
        H5Api.register(router, state);
        LoginApi.register(router, state);
        PassportApi.register(router, state);
        AdminApi.register(router, state);
        MessageApi.register(router, state);
        DiscussionApi.register(router, state);
        WorkflowApi.register(router, state);
        SearchApi.register(router, state);
        BillingApi.register(router, state);
        CompanyApi.register(router, state);
        HomeAppApi.register(router, state);
        ContactApi.register(router, state);
        GroupApi.register(router, state);
        ChatApi.register(router, state);
        InvitationApi.register(router, state);
        AddressBookApi.register(router, state);
        TaskApi.register(router, state);
        PostApi.register(router, state);
        KnowledgeApi.register(router, state);
        DelegationApi.register(router, state);
        ActionApi.register(router, state);
        RegisterApi.register(router, state);
        WorksheetApi.register(router, state);
        ScheduleApi.register(router, state);
        SystemApi.register(router, state);
    }

    /** Starts on this HTTP port (0 = any free port), the chat socket on any free port, with the default seed. */
    public static StubServer start(int port) throws IOException {
        return start(port, Integer.getInteger("stubserver.socketPort", 0), null);
    }

    /** Starts with the seed file at seedPath (null: -Dstubserver.seed or stubs/server/seed.json). */
    public static StubServer start(int port, int socketPort, String seedPath) throws IOException {
        StubServer s = new StubServer(Seed.load(seedPath));
        s.listen(port, socketPort);
        return s;
    }

    private void listen(int port, int socketPort) throws IOException {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        http.createContext("/", this::serve);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.start();
        chat = new ChatSocket(state, loopback, socketPort);
        chat.start();
    }

    public void stop() {
        if (chat != null) {
            chat.stop();
        }
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
        }
    }

    /** The server's in-memory state (tests check what a request changed). */
    public State getState() {
        return state;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public int getSocketPort() {
        return chat.getPort();
    }

    /** What the app's "api" setting (NetConstant.API) takes: http://127.0.0.1:port/ */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** What the app's "host" setting (NetConstant.HOST) takes: http://127.0.0.1:port */
    public String getHost() {
        return "http://127.0.0.1:" + getPort();
    }

    /** What the app's "api_socket" setting (NetConstant.API_SOCKET) takes: http://127.0.0.1:socketPort */
    public String getSocketUrl() {
        return "http://127.0.0.1:" + getSocketPort();
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object reply;
        try {
            String path = ex.getRequestURI().getPath();
            Request request = new Request(ex, path, state);
            Router.Handler handler = router.find(request.method, path, request);
            if (handler == null) {
                status = 404;
                reply = Json.fail(ApiError.NOT_FOUND, "No such endpoint: " + request.method + " " + path);
            } else {
                Object data = handler.handle(request);
                if (data instanceof H5Api.Page) {
                    ((H5Api.Page) data).send(ex);
                    return;
                }
                reply = data instanceof Json.Raw ? ((Json.Raw) data).body : Json.ok(data);
            }
        } catch (ApiError e) {
            reply = Json.fail(e.code, e.getMessage());
        } catch (Exception e) {
            status = 500;
            reply = Json.fail(0, String.valueOf(e));
        }
        byte[] bytes = Json.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs until the process is ended (Ctrl-C). */
    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stubserver.port", 8088);
        int socketPort = args.length > 1 ? Integer.parseInt(args[1])
                : Integer.getInteger("stubserver.socketPort", port == 0 ? 0 : port + 1);
        StubServer s = start(port, socketPort, null);
        System.out.println("stubs/server: api " + s.getBaseUrl() + "  host " + s.getHost()
                + "  api_socket " + s.getSocketUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        new CountDownLatch(1).await();
    }
}
