/*
 * Part of the server replacement (see StubServer): registers the endpoints of each module of the app.
 */
package com.evderex.stub;

class ModuleEndpoints {

    static void register(StubServer s) {
        PartyUnitEndpoints.register(s);
        ArticleEndpoints.register(s);
        PublicInfoEndpoints.register(s);
        VillageVisitEndpoints.register(s);
        ProjectVisitEndpoints.register(s);
        HouseholdVisitEndpoints.register(s);
        HelpEndpoints.register(s);
        HelpedObjectEndpoints.register(s);
        AssistEndpoints.register(s);
    }
}
