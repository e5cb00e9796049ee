// Stand-in for the app's REST backend: a refused request, answered with its HTTP status and a Chinese message.
package com.cymevex.server;

class Fail extends RuntimeException {
    final int status;

    Fail(int status, String message) {
        super(message);
        this.status = status;
    }
}
