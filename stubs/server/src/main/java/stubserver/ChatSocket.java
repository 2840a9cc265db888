// Part of stubs/server, the stand-in for the app's HTTP server (see stubs/server in the README).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The chat WebSocket (RFC 6455, text frames only) that the app's SocketManager connects to at
 * NetConstant.API_SOCKET. It relays chat messages between the signed-in sessions and stores each
 * one in the State.
 *
 * <p>Connect: {@code GET <api_socket>/?access_token=<token>} (or the accessToken header) with the
 * WebSocket upgrade; a missing or dead token gets 401. Every frame is one JSON object
 * {@code {"event": name, "data": {...}}}:
 * <ul>
 * <li>server: {@code connected} {socketId, accountId} once after the upgrade;</li>
 * <li>client: {@code send_message} {to, type, msg, card, refer, location, waitingId}: to is an
 * account id (one-to-one) or the id of a group the sender is in. The server stores it with id,
 * from, uname, logo and time, answers the sending session with {@code message_sent} (the stored
 * message and its waitingId) and hands it to every other session of the members as
 * {@code new_user_message} (SessionSocketMessageEntity keys) or {@code new_group_message}
 * (SessionSocketGroupMessageEntity keys, with groupname and avatar);</li>
 * <li>client: {@code withdraw_message} {id}: the sender (or a group admin) withdraws a message;
 * it is marked iswd and every session of the members gets {@code message_withdrawn} with it;</li>
 * <li>server: {@code error} {error_code, error_msg} for a request it refuses.</li>
 * </ul>
 * Pings are answered with pongs; a close frame is answered with a close frame.
 */
public class ChatSocket {

    private static final String ACCEPT_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    private static final int OP_CONTINUATION = 0;
    private static final int OP_TEXT = 1;
    private static final int OP_CLOSE = 8;
    private static final int OP_PING = 9;
    private static final int OP_PONG = 10;

    /** One open WebSocket. */
    private class Session {
        final String socketId = State.newId();
        final String accountId;
        final Socket socket;
        final OutputStream out;

        Session(String accountId, Socket socket) throws IOException {
            this.accountId = accountId;
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        void send(String event, JsonElement data) {
            JsonObject o = new JsonObject();
            o.addProperty("event", event);
            o.add("data", data);
            try {
                sendFrame(OP_TEXT, Json.GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                close();
            }
        }

        /** Server frames go unmasked. */
        synchronized void sendFrame(int opcode, byte[] payload) throws IOException {
            ByteArrayOutputStream f = new ByteArrayOutputStream();
            f.write(0x80 | opcode);
            if (payload.length < 126) {
                f.write(payload.length);
            } else if (payload.length < 65536) {
                f.write(126);
                f.write(payload.length >>> 8);
                f.write(payload.length & 0xff);
            } else {
                f.write(127);
                for (int i = 7; i >= 0; i--) {
                    f.write((int) ((long) payload.length >>> (8 * i)) & 0xff);
                }
            }
            f.write(payload);
            out.write(f.toByteArray());
            out.flush();
        }

        void close() {
            sessions.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private final State state;
    private final ServerSocket server;
    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    private volatile boolean running;

    ChatSocket(State state, InetAddress address, int port) throws IOException {
        this.state = state;
        this.server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(address, port));
    }

    int getPort() {
        return server.getLocalPort();
    }

    void start() {
        running = true;
        Thread t = new Thread(() -> {
            while (running) {
                try {
                    Socket s = server.accept();
                    Thread c = new Thread(() -> serve(s), "stubserver-chat-session");
                    c.setDaemon(true);
                    c.start();
                } catch (IOException e) {
                    if (!running) {
                        return;
                    }
                }
            }
        }, "stubserver-chat");
        t.setDaemon(true);
        t.start();
    }

    void stop() {
        running = false;
        try {
            server.close();
        } catch (IOException ignored) {
            // already closed
        }
        for (Session s : sessions) {
            s.close();
        }
    }

    // ---------------------------------------------------------------- connection

    private void serve(Socket socket) {
        Session session = null;
        try {
            InputStream in = socket.getInputStream();
            session = handshake(socket, in);
            if (session == null) {
                socket.close();
                return;
            }
            sessions.add(session);
            session.send("connected", Json.obj("socketId", session.socketId, "accountId", session.accountId));
            readFrames(session, new DataInputStream(in));
        } catch (IOException e) {
            // the peer went away
        } finally {
            if (session != null) {
                session.close();
            } else {
                try {
                    socket.close();
                } catch (IOException ignored) {
                    // already closed
                }
            }
        }
    }

    /** Reads the upgrade request and answers it; null (after an error reply) when it is refused. */
    private Session handshake(Socket socket, InputStream in) throws IOException {
        String head = readHead(in);
        String[] lines = head.split("\r\n");
        String[] requestLine = lines[0].split(" ");
        Map<String, String> headers = new HashMap<>();
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0) {
                headers.put(lines[i].substring(0, colon).trim().toLowerCase(), lines[i].substring(colon + 1).trim());
            }
        }
        OutputStream out = socket.getOutputStream();
        String key = headers.get("sec-websocket-key");
        if (requestLine.length < 2 || !"GET".equals(requestLine[0])
                || !"websocket".equalsIgnoreCase(headers.get("upgrade")) || key == null) {
            reject(out, "400 Bad Request", "A WebSocket upgrade is expected here");
            return null;
        }
        Map<String, String> query = new HashMap<>();
        int q = requestLine[1].indexOf('?');
        if (q >= 0) {
            Request.parseUrlEncoded(requestLine[1].substring(q + 1), query);
        }
        String token = query.get("access_token") != null ? query.get("access_token") : headers.get("accesstoken");
        String accountId;
        try {
            accountId = state.accountForToken(token).accountId;
        } catch (ApiError e) {
            reject(out, "401 Unauthorized", e.getMessage());
            return null;
        }
        String accept;
        try {
            accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + ACCEPT_GUID).getBytes(StandardCharsets.US_ASCII)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.flush();
        return new Session(accountId, socket);
    }

    private static void reject(OutputStream out, String status, String message) throws IOException {
        byte[] body = message.getBytes(StandardCharsets.UTF_8);
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: text/plain; charset=utf-8\r\nContent-Length: "
                + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int matched = 0;
        while (matched < 4) {
            int c = in.read();
            if (c < 0) {
                throw new EOFException();
            }
            b.write(c);
            if (c == '\r') {
                matched = matched == 2 ? 3 : 1;
            } else {
                matched = c == '\n' && (matched == 1 || matched == 3) ? matched + 1 : 0;
            }
            if (b.size() > 16384) {
                throw new IOException("Request head too long");
            }
        }
        return b.toString(StandardCharsets.ISO_8859_1);
    }

    /** Client frames must be masked; text frames may come in fragments. */
    private void readFrames(Session session, DataInputStream in) throws IOException {
        ByteArrayOutputStream text = null;
        while (true) {
            int b0 = in.readUnsignedByte();
            int b1 = in.readUnsignedByte();
            boolean fin = (b0 & 0x80) != 0;
            int opcode = b0 & 0x0f;
            boolean masked = (b1 & 0x80) != 0;
            long len = b1 & 0x7f;
            if (len == 126) {
                len = in.readUnsignedShort();
            } else if (len == 127) {
                len = in.readLong();
            }
            if (!masked || len > (1 << 24)) {
                closeWith(session, masked ? 1009 : 1002);
                return;
            }
            byte[] mask = new byte[4];
            in.readFully(mask);
            byte[] payload = new byte[(int) len];
            in.readFully(payload);
            for (int i = 0; i < payload.length; i++) {
                payload[i] ^= mask[i & 3];
            }
            switch (opcode) {
                case OP_TEXT:
                case OP_CONTINUATION:
                    if (opcode == OP_TEXT) {
                        text = new ByteArrayOutputStream();
                    } else if (text == null) {
                        closeWith(session, 1002);
                        return;
                    }
                    text.write(payload);
                    if (fin) {
                        onText(session, text.toString(StandardCharsets.UTF_8));
                        text = null;
                    }
                    break;
                case OP_PING:
                    session.sendFrame(OP_PONG, payload);
                    break;
                case OP_PONG:
                    break;
                case OP_CLOSE:
                    session.sendFrame(OP_CLOSE, payload.length >= 2 ? new byte[]{payload[0], payload[1]} : new byte[0]);
                    return;
                default:
                    closeWith(session, 1003); // binary frames are not part of this protocol
                    return;
            }
        }
    }

    private static void closeWith(Session session, int code) throws IOException {
        session.sendFrame(OP_CLOSE, new byte[]{(byte) (code >>> 8), (byte) code});
    }

    // ---------------------------------------------------------------- chat

    private void onText(Session session, String text) {
        JsonObject frame;
        JsonObject data;
        try {
            frame = JsonParser.parseString(text).getAsJsonObject();
            data = frame.has("data") && frame.get("data").isJsonObject() ? frame.getAsJsonObject("data") : new JsonObject();
        } catch (RuntimeException e) {
            session.send("error", Json.obj("error_code", ApiError.COM_BAD_PARAM, "error_msg", "Not a JSON object"));
            return;
        }
        String event = frame.has("event") ? frame.get("event").getAsString() : "";
        try {
            switch (event) {
                case "send_message":
                    sendMessage(session, data);
                    break;
                case "withdraw_message":
                    withdraw(session, data);
                    break;
                default:
                    throw new ApiError(ApiError.COM_BAD_PARAM, "Unknown event " + event);
            }
        } catch (ApiError e) {
            session.send("error", Json.obj("error_code", e.code, "error_msg", e.getMessage()));
        }
    }

    private void sendMessage(Session session, JsonObject data) {
        State.ChatMessage m = state.addChatMessage(session.accountId, data);
        JsonObject sent = m.body.deepCopy();
        if (data.has("waitingId")) {
            sent.add("waitingId", data.get("waitingId"));
        }
        session.send("message_sent", sent);
        String event = m.group ? "new_group_message" : "new_user_message";
        for (Session s : sessions) {
            if (s != session && state.chatMembers(m).contains(s.accountId)) {
                s.send(event, m.body);
            }
        }
    }

    private void withdraw(Session session, JsonObject data) {
        State.ChatMessage m = state.withdrawChatMessage(session.accountId,
                data.has("id") ? data.get("id").getAsString() : null);
        List<String> members = new ArrayList<>(state.chatMembers(m));
        for (Session s : sessions) {
            if (members.contains(s.accountId)) {
                s.send("message_withdrawn", m.body);
            }
        }
    }
}
