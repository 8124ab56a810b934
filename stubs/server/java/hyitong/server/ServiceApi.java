package hyitong.server;

/** Endpoints of the server replacement for one area of the app (see StubServer). */
final class ServiceApi {
    private ServiceApi() {
    }

    static void register(StubServer server) {
    }
}
