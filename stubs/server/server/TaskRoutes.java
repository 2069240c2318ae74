package server;

/**
 * stubs/server: the backend replacement's endpoints for tasks, points, credit, golden master (issue 12).
 */
final class TaskRoutes {
    static void register(StubServer s) {
    }
}
