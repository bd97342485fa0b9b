/*
 * Part of the server replacement (see StubServer): household visits and the visit archive (user/*).
 */
package com.evderex.stub;

class HouseholdVisitEndpoints {

    static void register(StubServer s) {
    }
}
