// Stand-in for the maker's shared marker of a logic module.
package com.hp.tpd.share.logic.module;

public interface LogicModule {
}
