/*
 * Stand-in for the merchant platform's HTTP server (stubs/server), area "qrcode-store-employee": payment QR codes, cloud speakers, stores, employees.
 */
package stubserver;

final class QrcodeStoreApi {

    private QrcodeStoreApi() {
    }

    static void register(final StubServer s) {
        // QR code / cloud speaker / store / employee endpoints: filled by the qrcode-store-employee helper
    }
}
