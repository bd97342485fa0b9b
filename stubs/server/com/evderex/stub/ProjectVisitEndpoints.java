/*
 * Part of the server replacement (see StubServer): project visits (tcsyddzsxm/*).
 */
package com.evderex.stub;

class ProjectVisitEndpoints {

    static void register(StubServer s) {
    }
}
