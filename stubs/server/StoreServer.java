// Stand-in for the store: the signed-in user's library (the app's PublicationResponse JSON) and the publication downloads, made from a folder of EPUB files.
package server;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Every *.epub in the books folder is one publication, read again at each request (files that share an identifier
 * are one publication with a link for each). Its file is named by the SHA-256
 * (hex) of its bytes: the link's fileInfo {hashValue, hashAlgorithm "SHA-256"} and its href
 * {@code <base>/store/files/<hash>.epub}; an EPUB holding META-INF/license.lcpl is listed with an LCP licence link under
 * /lcp instead (refused there). Both endpoints want a valid access token of the identity server.
 */
final class StoreServer implements HttpHandler {
    static final String PATH = "/store";
    static final String LIBRARY_PATH = PATH + "/library";
    static final String FILES_PATH = PATH + "/files/";
    private static final String DC = "http://purl.org/dc/elements/1.1/";
    private static final String OPF = "http://www.idpf.org/2007/opf";

    private record Hashed(long length, long modified, String sha256) {}

    private final String baseUrl;
    private final File booksDir;
    private final IdentityServer identity;
    private final Map<String, Hashed> hashes = new HashMap<>();

    StoreServer(String baseUrl, File booksDir, IdentityServer identity) {
        this.baseUrl = baseUrl;
        this.booksDir = booksDir;
        this.identity = identity;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        final String path = exchange.getRequestURI().getPath();
        final String method = exchange.getRequestMethod();
        if (!"GET".equals(method) && !"HEAD".equals(method)) {
            Http.error(exchange, 405, "method_not_allowed", method);
            return;
        }
        final String user = identity.subjectOf(Http.bearer(exchange));
        if (user == null) {
            exchange.getResponseHeaders().set("WWW-Authenticate", "Bearer error=\"invalid_token\"");
            Http.error(exchange, 401, "unauthorized", "a valid Bearer access token is required");
        } else if (path.equals(LIBRARY_PATH)) {
            Http.json(exchange, 200, library(user));
        } else if (path.startsWith(FILES_PATH)) {
            final File book = bookNamed(path.substring(FILES_PATH.length()));
            if (book == null) { Http.error(exchange, 404, "not_found", path); }
            else { download(exchange, book); }
        } else {
            Http.error(exchange, 404, "not_found", path);
        }
    }

    private File[] books() {
        final File[] books = booksDir.listFiles((dir, name) -> name.toLowerCase().endsWith(".epub"));
        if (books == null) { return new File[0]; }
        java.util.Arrays.sort(books);
        return books;
    }

    /** The book whose download name ("<sha256>.epub") is name, or null. */
    private File bookNamed(String name) throws IOException {
        for (File book: books()) {
            if ((sha256(book) + ".epub").equals(name)) { return book; }
        }
        return null;
    }

    private ObjectNode library(String user) throws IOException {
        final ObjectNode response = Http.JSON.createObjectNode();
        final ArrayNode publications = response.putArray("publications");
        final Map<String, ObjectNode> byIdentifier = new HashMap<>();
        for (File book: books()) {
            final Element opf;
            try {
                opf = packageDocument(book);
            } catch (Exception e) {
                continue; // not a readable EPUB: not in the library
            }
            final String hash = sha256(book);
            final String uniqueId = opf.getAttribute("unique-identifier");
            String identifier = null;
            final NodeList ids = opf.getElementsByTagNameNS(DC, "identifier");
            for (int i = 0; i < ids.getLength(); i++) {
                final Element id = (Element) ids.item(i);
                if (identifier == null || id.getAttribute("id").equals(uniqueId)) { identifier = id.getTextContent().trim(); }
            }
            if (identifier == null) { identifier = "urn:sha256:" + hash; }
            // Files that share an identifier are one publication's formats: each further file is another link.
            final ObjectNode known = byIdentifier.get(identifier);
            final ObjectNode publication = known != null ? known : publications.addObject();
            byIdentifier.put(identifier, publication);
            final ObjectNode link = (known != null ? (ArrayNode) known.get("links") : publication.putArray("links")).addObject();
            final ObjectNode metadata = known != null ? Http.JSON.createObjectNode() : publication.putObject("metadata");
            metadata.put("identifier", identifier);
            metadata.put("title", text(opf, "title", book.getName().replaceAll("(?i)\\.epub$", "")));
            metadata.put("published", text(opf, "date", ""));
            metadata.put("language", text(opf, "language", "und"));
            final String publisher = text(opf, "publisher", null);
            metadata.putObject("imprint").put("name", publisher != null ? publisher : "").put("identifier", "");
            final ArrayNode authors = metadata.putArray("author");
            final NodeList creators = opf.getElementsByTagNameNS(DC, "creator");
            for (int i = 0; i < creators.getLength(); i++) {
                authors.addObject().put("name", creators.item(i).getTextContent().trim()).put("role", "aut");
            }
            if (publisher != null) { metadata.putArray("publisher").addObject().put("name", publisher).put("role", "pbl"); }
            metadata.put("subject", text(opf, "subject", null));
            metadata.put("description", text(opf, "description", null));
            if (lcpProtected(book)) {
                // Acquired through its LCP licence (which the licence server refuses); the user's passphrase, hashed.
                link.put("href", baseUrl + LicenceServer.LCP_PATH + "/licenses/" + hash + ".lcpl");
                link.put("type", "application/vnd.readium.lcp.license.v1.0+json");
                link.put("title", "EPUB (LCP)");
                link.put("rel", "http://opds-spec.org/acquisition");
                link.putObject("fileInfo").put("hashValue", hash).put("hashAlgorithm", "SHA-256");
                final ObjectNode properties = link.putObject("properties");
                properties.put("lcp_hashed_passphrase", HexFormat.of().formatHex(sha256Of(user.getBytes(java.nio.charset.StandardCharsets.UTF_8))));
                properties.putArray("indirectAcquisition").addObject().put("type", "application/epub+zip");
            } else {
                link.put("href", baseUrl + FILES_PATH + hash + ".epub");
                link.put("type", "application/epub+zip");
                link.put("title", "EPUB");
                link.put("rel", "http://opds-spec.org/acquisition");
                link.putObject("fileInfo").put("hashValue", hash).put("hashAlgorithm", "SHA-256");
                link.putNull("properties");
            }
            if (known != null) { continue; }
            publication.putArray("images");
            publication.putObject("userData").put("userId", user)
                .put("dateAcquired", Instant.ofEpochMilli(book.lastModified()).toString());
        }
        return response;
    }

    /** An EPUB that carries an LCP licence (META-INF/license.lcpl) is sold as LCP-protected. */
    private static boolean lcpProtected(File book) throws IOException {
        try (ZipFile zip = new ZipFile(book)) { return zip.getEntry("META-INF/license.lcpl") != null; }
    }

    private static byte[] sha256Of(byte[] bytes) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first dc:name element's text, or fallback. */
    private static String text(Element opf, String name, String fallback) {
        final NodeList nodes = opf.getElementsByTagNameNS(DC, name);
        if (nodes.getLength() == 0) { return fallback; }
        final String value = nodes.item(0).getTextContent().trim();
        return value.isEmpty() ? fallback : value;
    }

    /** The OPF package element that META-INF/container.xml points at. */
    private static Element packageDocument(File book) throws Exception {
        try (ZipFile zip = new ZipFile(book)) {
            final Element rootfile = (Element) parse(zip, "META-INF/container.xml")
                .getElementsByTagNameNS("*", "rootfile").item(0);
            final Element opf = parse(zip, rootfile.getAttribute("full-path")).getDocumentElement();
            if (!"package".equals(opf.getLocalName()) || !OPF.equals(opf.getNamespaceURI())) {
                throw new IOException("no OPF package in " + book);
            }
            return opf;
        }
    }

    private static Document parse(ZipFile zip, String name) throws Exception {
        final ZipEntry entry = zip.getEntry(name);
        if (entry == null) { throw new IOException("missing " + name); }
        final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        try (InputStream in = zip.getInputStream(entry)) { return factory.newDocumentBuilder().parse(in); }
    }

    /** SHA-256 hex of the file, kept while its length and time stay the same. */
    private synchronized String sha256(File book) throws IOException {
        final Hashed known = hashes.get(book.getPath());
        if (known != null && known.length == book.length() && known.modified == book.lastModified()) { return known.sha256; }
        final MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        try (InputStream in = new DigestInputStream(new java.io.FileInputStream(book), digest)) {
            in.transferTo(OutputStream.nullOutputStream());
        }
        final String hex = HexFormat.of().formatHex(digest.digest());
        hashes.put(book.getPath(), new Hashed(book.length(), book.lastModified(), hex));
        return hex;
    }

    /** Sends the file, or the one byte range a "Range: bytes=..." header asks for (206; 416 when outside the file). */
    private static void download(HttpExchange exchange, File book) throws IOException {
        final long length = book.length();
        long start = 0;
        long end = length - 1;
        int status = 200;
        final String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            final String spec = range.substring(6).trim();
            final int dash = spec.indexOf('-');
            try {
                if (dash == 0) {
                    start = Math.max(0, length - Long.parseLong(spec.substring(1)));
                } else if (dash > 0) {
                    start = Long.parseLong(spec.substring(0, dash));
                    if (dash < spec.length() - 1) { end = Math.min(end, Long.parseLong(spec.substring(dash + 1))); }
                }
                status = 206;
            } catch (NumberFormatException e) {
                start = 0; // a malformed range is ignored: the whole file
            }
            if (status == 206 && (start >= length || start > end)) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + length);
                Http.send(exchange, 416, new byte[0]);
                return;
            }
        }
        final long count = end - start + 1;
        exchange.getResponseHeaders().set("Content-Type", "application/epub+zip");
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (status == 206) { exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + length); }
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Length", Long.toString(count));
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(status, count == 0 ? -1 : count);
        try (RandomAccessFile file = new RandomAccessFile(book, "r"); OutputStream out = exchange.getResponseBody()) {
            file.seek(start);
            final byte[] buffer = new byte[8192];
            long left = count;
            while (left > 0) {
                final int read = file.read(buffer, 0, (int) Math.min(buffer.length, left));
                if (read < 0) { break; }
                out.write(buffer, 0, read);
                left -= read;
            }
        }
        exchange.close();
    }
}
