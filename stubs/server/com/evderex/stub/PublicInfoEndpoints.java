/*
 * Part of the server replacement (see StubServer): public information: funds, policies, project and job markets (interface/getAllZjList, helpxx/*, ...).
 */
package com.evderex.stub;

class PublicInfoEndpoints {

    static void register(StubServer s) {
    }
}
