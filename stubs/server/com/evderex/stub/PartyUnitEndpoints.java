/*
 * Part of the server replacement (see StubServer): unit members, training, work records, project reports, summaries, 三进三帮 (djfpdwgl/*).
 */
package com.evderex.stub;

class PartyUnitEndpoints {

    static void register(StubServer s) {
    }
}
