/*
 * Stand-in for the merchant platform's HTTP server (stubs/server), area "stats-my-messages": statistics, reconciliation, consumer analysis, my menu, messages, extend apps, push registration.
 */
package stubserver;

final class StatsApi {

    private StatsApi() {
    }

    static void register(final StubServer s) {
        // statistics / my menu / messages / extend apps / push registration endpoints: filled by the stats-my-messages helper
    }
}
