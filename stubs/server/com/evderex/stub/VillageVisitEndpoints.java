/*
 * Part of the server replacement (see StubServer): village visits (jjbrcun/*).
 */
package com.evderex.stub;

class VillageVisitEndpoints {

    static void register(StubServer s) {
    }
}
