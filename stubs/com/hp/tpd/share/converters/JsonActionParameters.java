// Stand-in for the maker's shared converter of a request's JSON body into a model object, over Jackson.
package com.hp.tpd.share.converters;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.hp.tpd.share.BaseException;

public class JsonActionParameters<T> {
	private final String json;

	public JsonActionParameters(String json) {
		this.json = json;
	}

	public <C extends T> C convert(Class<C> type) throws BaseException {
		try {
			return new ObjectMapper().readValue(json, type);
		} catch (JsonProcessingException ex) {
			throw new BaseException("Invalid request body: " + ex.getOriginalMessage(), 400);
		}
	}
}
