/*
 * Empty Retrofit-style interface: it declares no endpoints or other members.
 */
package com.cymevex.lawyer.api;

public interface InitApi {

}
