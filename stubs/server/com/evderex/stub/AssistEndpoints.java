/*
 * Part of the server replacement (see StubServer): the 扶贫阵地 tab: task reminders and notices (interface/getBfrYj, logsuccess/getAppFbxxxx).
 */
package com.evderex.stub;

class AssistEndpoints {

    static void register(StubServer s) {
    }
}
