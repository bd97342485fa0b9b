/*
 * Part of the server replacement (see StubServer): helped objects, help notes, help platform, friend circle (bfdx/*, bfbj/*, pyq/*).
 */
package com.evderex.stub;

class HelpEndpoints {

    static void register(StubServer s) {
    }
}
